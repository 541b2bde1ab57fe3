/*
 * Static-only helper: two nulls are equal, a single null is not equal to anything, and a.equals(b)
 * decides the rest.
 */
package unnamed;

/** Null-safe equality. */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
