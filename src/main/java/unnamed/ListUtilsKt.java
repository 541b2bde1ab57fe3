package unnamed;

import java.util.Collection;

/** Collection size helpers. */
public final class ListUtilsKt {
    private ListUtilsKt() {
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Only a Collection reports its size; other iterables are not walked, so a Set of 4 gives
        // 4, anything else defaultSize.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /** Size of a collection, or the default for other iterables. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        // Same rule as collectionSizeOrDefault.
        return iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : defaultSize;
    }
}
