package unnamed;

import java.util.NavigableMap;

/** AsMap over a navigable backing map. */
public final class NavigableAsMap extends SortedAsMap {
    /**
     * Only a NavigableMap is accepted; SortedAsMap receives it unchanged.
     */
    public NavigableAsMap(MapBasedMultimap multimap, NavigableMap map) {
        super(multimap, map);
    }
}
