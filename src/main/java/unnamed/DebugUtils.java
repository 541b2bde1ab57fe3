package unnamed;

/**
 * Text helpers for debug output.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    /** The identity hash of the object in hex. */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
