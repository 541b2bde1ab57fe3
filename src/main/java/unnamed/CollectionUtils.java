package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * List and set helpers in the manner of the Kotlin collection functions.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The elements as a read-only list. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // Arrays.asList wraps the array without copying, so writes to the passed array show
        // through this view.
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    /** The elements, in order and without duplicates. */
    @SafeVarargs
    public static <T> Set<T> toSet(T... elements) {
        // A repeated element keeps the position of its first occurrence.
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    /** A copy of the elements as a list. */
    public static List toList(Iterable<?> items) {
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** The list, read-only. */
    public static List toImmutable(List list) {
        // A view, not a copy: changes made to the list itself show through.
        return Collections.unmodifiableList(list);
    }

    /** The collection's size, or the default for other iterables. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        // Only a Collection reports a size; other iterables are not walked.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    /** The elements sorted by the comparator. */
    public static List sortedBy(Iterable<?> items, Comparator comparator) {
        List list = toList(items);
        // Sorts a copy, so the input is left as it was; List.sort is stable, equal elements keep
        // their order.
        list.sort(comparator);
        return list;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Appends the elements separated by ", ". */
    public static StringBuilder joinTo(Iterable<?> items, StringBuilder builder) {
        // The defaults of joinToString with no arguments: ", ", no prefix, postfix or transform.
        return CollectionUtilsKt.appendJoined(items, builder, ", ", "", "", null);
    }

    /**
     * Joins the elements. mask bits 1, 2, 4 and 32 (8, 16 for limit and truncation) leave out the
     * separator, prefix, postfix and transform, which then default to ", ", "", "" and none.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionUtilsKt.joinToString(items, separator, prefix, postfix, transform, mask);
    }
}
