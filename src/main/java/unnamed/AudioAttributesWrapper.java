/*
 * Builds and caches one platform AudioAttributes for a given content type, with usage 1 and flags
 * 0. Two wrappers are equal when their content types match.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesWrapper {
    public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0);

    public final int contentType;
    public AudioAttributes attributes;

    public AudioAttributesWrapper(int contentType) {
        this.contentType = contentType;
    }

    /**
     * The attributes are built on the first call and stored, so later calls return the same
     * instance.
     */
    public final AudioAttributes getAttributes() {
        AudioAttributes attrs = this.attributes;
        if (attrs == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(contentType)
                    .setFlags(0)
                    .setUsage(1);

            // On devices that pass both checks, the API 32 helper calls run after the API 29 ones,
            // so whatever they set is applied last.
            if (Build.VERSION.SDK_INT >= 29) {
                Api29Helper.setAllowedCapturePolicy(builder);
                Api29Helper.setSpatializationBehaviorNever(builder);
            }
            if (Build.VERSION.SDK_INT >= 32) {
                Api32Helper.setSpatializationBehaviorAuto(builder);
                Api32Helper.clearAllowedCapturePolicy(builder);
            }

            AudioAttributes built = builder.build();
            this.attributes = built;
            return built;
        }
        return attrs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || AudioAttributesWrapper.class != other.getClass()) return false;
        return this.contentType == ((AudioAttributesWrapper) other).contentType;
    }

    @Override
    public final int hashCode() {
        // The hash uses only contentType and fixed constants, in int arithmetic, so wrappers that
        // are equal always hash alike.
        return (((527 + this.contentType) * 961 + 1) * 31 + 1) * 29791 + 1;
    }

    static {
        Helpers.fieldKeys(0, 1, 2, 3, 4);
        Tags.fieldKey(5);
        Tags.fieldKey(6);
    }
}
