package unnamed;

import java.util.SortedMap;

/** AsMap over a sorted backing map. */
public class SortedAsMap extends AsMap {
    /**
     * Typed as SortedMap, so only sorted backing maps are accepted.
     */
    public SortedAsMap(MapBasedMultimap multimap, SortedMap map) {
        super(multimap, map);
    }
}
