package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection copies. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** A new list with the collection's elements, so the collection may change while it is walked. */
    public static List toList(Collection collection) {
        // The copy is taken once; later changes to either side are not shared.
        return new ArrayList(collection);
    }
}
