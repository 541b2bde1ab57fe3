package unnamed;

import java.util.SortedMap;

/** KeySet of a sorted backing map. */
public class SortedKeySet extends KeySet {
    /**
     * Typed as SortedMap, so only sorted backing maps are accepted.
     */
    public SortedKeySet(MapBasedMultimap multimap, SortedMap map) {
        super(multimap, map);
    }
}
