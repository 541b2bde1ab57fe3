package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Array helpers: copying, membership, joining into text and listing.
 */
public final class SetFactory {
    private SetFactory() {
    }

    /** Copies all of source into destination from destinationOffset on; the last argument is unused. */
    public static int[] copyInto(int[] source, int[] destination, int destinationOffset, int defaults) {
        // Throws IndexOutOfBoundsException when source does not fit from destinationOffset on.
        // Destination is changed in place and returned.
        System.arraycopy(source, 0, destination, destinationOffset, source.length);
        return destination;
    }

    /** True when the array holds the value. */
    public static boolean contains(int value, int[] array) {
        // Linear scan, so an empty array gives false.
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * The elements joined by ", ", each turned into text by transform (or String.valueOf when
     * null); the last argument is unused.
     */
    public static String joinToString(int[] array, Function1 transform, int defaults) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            // The separator goes only between elements, so an empty array gives an empty string.
            if (i > 0) {
                sb.append(", ");
            }
            // For example, [1, 2, 3] with no transform gives "1, 2, 3".
            sb.append(transform != null ? String.valueOf(transform.invoke(array[i])) : String.valueOf(array[i]));
        }
        return sb.toString();
    }

    /** The elements as a new list. */
    public static List toList(Object[] array) {
        // Copied into an ArrayList so the result can grow, which a bare Arrays.asList list cannot.
        return new ArrayList<>(Arrays.asList(array));
    }
}
