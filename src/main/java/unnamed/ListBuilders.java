package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List builders in the manner of the Kotlin collection functions.
 */
public final class ListBuilders {
    /** The valid indices of the collection, 0 to size - 1. */
    public static IndexRange indices(Collection collection) {
        return new IndexRange(0, collection.size(), 1);
    }

    private ListBuilders() {
    }

    /** The elements as a list. */
    public static List listOf(Object[] elements) {
        // Arrays.asList wraps the array: fixed size, and writes go through to elements.
        return Arrays.asList(elements);
    }

    /** The elements as a mutable list. */
    public static List mutableListOf(Object... elements) {
        // Copied into an ArrayList, so the list can grow and the array is left alone.
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** A result of an id, a value and a position, as one list. */
    public static List createResult(int id, Object value, Long position) {
        // A fixed-size list in the order id, value, position; id is boxed.
        return java.util.Arrays.asList(id, value, position);
    }
}
