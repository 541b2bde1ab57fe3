/*
 * Multimap that keeps each key's values as a collection inside a backing map and builds its map
 * and key-set views over that map. The view class is picked from the map's own type.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBasedMultimap extends BaseMultimap implements Serializable {
    public final transient Map map;
    public transient int modCount;
    public transient ValueSupplier listSupplier;

    public MapBasedMultimap(Map map) {
        super(0);
        // The backing map must start empty; checkArgument is given map.isEmpty().
        ErrorReporter.checkArgument(map.isEmpty());
        this.map = map;
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested first because every NavigableMap is also a SortedMap, so the
        // opposite order would never pick the navigable view.
        Map asMap = map instanceof NavigableMap ? new NavigableAsMap(this, ((NavigableMap)map)) : (map instanceof SortedMap ? new SortedAsMap(this, ((SortedMap)map)) : new AsMap(this, map));
        return asMap;
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        Set keySet = map instanceof NavigableMap ? new NavigableKeySet(this, ((NavigableMap)map)) : (map instanceof SortedMap ? new SortedKeySet(this, ((SortedMap)map)) : new KeySet(this, map));
        return keySet;
    }

    public final void clearEntries() {
        // Clearing each collection first also empties any value collection still referenced
        // outside the map.
        Iterator iterator = this.map.values().iterator();
        while(iterator.hasNext()) {
            ((Collection)iterator.next()).clear();
        }
        this.map.clear();
        this.modCount = 0;
    }

    public final Collection createCollection() {
        return (List)this.listSupplier.get();
    }
}
