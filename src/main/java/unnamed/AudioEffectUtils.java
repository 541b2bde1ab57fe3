package unnamed;

import android.media.audiofx.AudioEffect;

/** Audio effect helpers. */
public final class AudioEffectUtils {
    private AudioEffectUtils() {
    }

    /** Turns an effect off. */
    public static void disable(AudioEffect effect) {
        // Only disables the effect; it is not released.
        effect.setEnabled(false);
    }
}
