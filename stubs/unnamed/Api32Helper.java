// Stand-in for media3 AudioAttributes.Api32 (not in this repository): API 32 attribute settings.
package unnamed;

import android.media.AudioAttributes;

public final class Api32Helper {
    private Api32Helper() {
    }

    public static void setSpatializationBehaviorAuto(AudioAttributes.Builder builder) {
        // Always auto here; media3 passes the chosen behavior.
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void clearAllowedCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
