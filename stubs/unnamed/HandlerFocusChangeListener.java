// Stand-in for media3's pre-API-26 focus listener wrapper (not in this repository): delivers focus changes on a handler.
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class HandlerFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public HandlerFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(() -> listener.onAudioFocusChange(focusChange));
    }
}
