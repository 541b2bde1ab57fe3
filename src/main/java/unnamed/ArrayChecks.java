package unnamed;

/** Range checks for array copies. */
public final class ArrayChecks {
    private ArrayChecks() {
    }

    /** Fails when an end index lies past the array's size. */
    public static void checkRangeEnd(int end, int size) {
        // An end equal to size passes, because end is exclusive.
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }
}
