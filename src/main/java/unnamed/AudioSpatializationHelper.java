/*
 * Static helpers that change an AudioAttributes.Builder in place: one marks the content as not
 * spatialized, and the other sets spatialization behavior 0.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioSpatializationHelper {
    public static void disableContentSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setSpatializationBehaviorAuto(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }
}
