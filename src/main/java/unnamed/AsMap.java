package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** A multimap's view as a map from each key to its collection of values. */
public class AsMap extends AbstractMap {
    public final MapBasedMultimap multimap;
    public final Map map;

    public AsMap(MapBasedMultimap multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Set entrySet() {
        // Entries come straight from the backing map's entry set, so changes to the map show here.
        return map.entrySet();
    }
}
