package unnamed;

/**
 * Small text helpers.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** The identity hash of the object in hex. */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
