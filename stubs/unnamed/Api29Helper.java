// Stand-in for media3 AudioAttributes.Api29 (not in this repository): API 29 attribute settings.
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class Api29Helper {
    private Api29Helper() {
    }

    /**
     * Always allows capture by all, where media3 passes the caller's policy.
     */
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void setSpatializationBehaviorNever(AudioAttributes.Builder builder) {
        if (Build.VERSION.SDK_INT >= 32) {
            builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
        }
    }
}
