// Stand-in for media3 AudioFocusManager's focus listener (not in this repository): maps platform focus changes to focus states.
package unnamed;

import android.media.AudioManager;

/**
 * Sends no player commands, unlike media3's focus listener, which tells the player to play on gain
 * and not to play on loss.
 */
public final class FocusChangeCallback implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager manager;
    public final int kind;

    public FocusChangeCallback(AudioFocusManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                manager.setAudioState(2);
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                manager.abandonFocus();
                manager.setAudioState(1);
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                manager.setAudioState(3);
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                manager.setAudioState(4);
                return;
            default:
                return;
        }
    }
}
