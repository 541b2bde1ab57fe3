/*
 * Compares two values with equals, treating two nulls as equal and null against non-null as
 * unequal.
 */
package unnamed;

/** Null-safe equality. */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
