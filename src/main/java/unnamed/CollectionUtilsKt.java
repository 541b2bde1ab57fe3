package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Collection helpers in the manner of the Kotlin collection functions.
 */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /** The collection's size, or the default for other iterables. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    /** True when an element equals the value. */
    public static boolean contains(Iterable<?> items, Object value) {
        // A Collection uses its own contains, so equality follows it (a TreeSet compares with its
        // comparator).
        if (items instanceof Collection) {
            return ((Collection<?>) items).contains(value);
        }
        for (Object item : items) {
            // Null-safe: a null value matches a null element.
            if (Objects.equals(item, value)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the elements as a list. */
    public static List toList(Iterable<?> items) {
        return CollectionUtils.toList(items);
    }

    /** A copy of the elements as a set, in order. */
    public static Set toSet(Iterable<?> items) {
        // A repeated element keeps the position of its first occurrence.
        LinkedHashSet<Object> set = new LinkedHashSet<>();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The elements in natural order. */
    @SuppressWarnings("unchecked")
    public static List sorted(Iterable<?> items) {
        List list = toList(items);
        // The elements must be mutually Comparable, otherwise the sort throws ClassCastException.
        Collections.sort(list);
        return list;
    }

    /** The elements sorted by the comparator. */
    public static List sortedWith(Iterable<?> items, Comparator comparator) {
        return CollectionUtils.sortedBy(items, comparator);
    }

    /**
     * Joins the elements. mask bits 1, 2, 4 and 32 (8, 16 for limit and truncation) leave out the
     * separator, prefix, postfix and transform, which then default to ", ", "", "" and none.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // A null argument falls back to the default just as a set mask bit does.
        if ((mask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        // Bit 32 drops a given transform; bits 8 and 16 are not read here, so no limit or
        // truncation applies.
        if ((mask & 32) != 0) {
            transform = null;
        }
        return appendJoined(items, new StringBuilder(), separator, prefix, postfix, transform).toString();
    }

    static StringBuilder appendJoined(Iterable<?> items, StringBuilder builder, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform) {
        builder.append(prefix);
        int count = 0;
        for (Object item : items) {
            // The separator comes before every element but the first; an empty iterable gives
            // prefix and postfix only. Example: a, b with "; ", "<", ">" gives <a; b>.
            if (++count > 1) {
                builder.append(separator);
            }
            if (transform != null) {
                // The transform must return a CharSequence or null, else the cast throws.
                builder.append((CharSequence) transform.invoke(item));
            } else if (item == null || item instanceof CharSequence) {
                // A null element appends "null", as StringBuilder does for a null CharSequence.
                builder.append((CharSequence) item);
            } else if (item instanceof Character) {
                builder.append(((Character) item).charValue());
            } else {
                // Other objects are appended through String.valueOf, that is, their toString.
                builder.append(item);
            }
        }
        builder.append(postfix);
        return builder;
    }
}
