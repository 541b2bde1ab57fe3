// Stand-in for media3's AudioFocusRequestCompat handler listener (not in this repository): passes focus changes to the listener on its handler's thread.
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusTarget implements AudioManager.OnAudioFocusChangeListener {
	public final AudioManager.OnAudioFocusChangeListener listener;
	public final Handler handler;

	public AudioFocusTarget(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		this.handler.post(new UiActionRunnable(this, focusChange, 0));
	}
}
