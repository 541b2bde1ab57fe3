package unnamed;

import sun.misc.Unsafe;

/** Compare-and-swap of an object field through Unsafe. */
public final class UnsafeSupport {
    private UnsafeSupport() {
    }

    public static boolean compareAndSwap(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        // This is atomic and returns true only when the field still held expected, compared by
        // identity.
        return unsafe.compareAndSwapObject(target, offset, expected, update);
    }
}
