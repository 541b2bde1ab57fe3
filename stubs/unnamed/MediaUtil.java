// Stand-in for media3 Util (not in this repository; named apart from the tree's Util, which stands in for its device information): PCM encoding checks and float clamping.
package unnamed;

public final class MediaUtil {
    private MediaUtil() {
    }

    /** Whether the encoding is linear PCM. */
    public static boolean isEncodingLinearPcm(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 268435456 || encoding == 21 || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4 || encoding == 1879048192 || encoding == 1895825408 || encoding == 1912602624;
    }

    /** The value held to [min, max]. */
    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
