package unnamed;

/**
 * Small text helpers.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** The identity hash of the object in hex. */
    public static String hexAddress(Object obj) {
        // Any overridden hashCode is ignored. The value is no memory address and may repeat.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /** The stereo gains of the front-left channel: all to the left. */
    public static float[] frontLeftRow() {
        // Each call builds a new array, so callers may change it freely.
        return new float[]{1.0f, 0.0f};
    }

    /** The stereo gains of the front-right channel: all to the right. */
    public static float[] frontRightRow() {
        return new float[]{0.0f, 1.0f};
    }
}
