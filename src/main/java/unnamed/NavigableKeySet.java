package unnamed;

import java.util.NavigableMap;

/** KeySet of a navigable backing map. */
public final class NavigableKeySet extends SortedKeySet {
    /**
     * Only a NavigableMap is accepted; SortedKeySet receives it unchanged.
     */
    public NavigableKeySet(MapBasedMultimap multimap, NavigableMap map) {
        super(multimap, map);
    }
}
