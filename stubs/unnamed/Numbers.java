// Stand-in for Guava Ints.checkedCast (not in this repository).
package unnamed;

public final class Numbers {
    private Numbers() {
    }

    /** The long as an int; a value out of int range is an error. */
    public static int checkedCast(long value) {
        int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException("Out of range: " + value);
        }
        return result;
    }
}
