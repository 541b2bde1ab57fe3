package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/** Map in insertion order that keeps its size in a field; its entry set is a MapEntrySetView of kind 0. */
public final class LinkedMap extends AbstractMap {
    public final LinkedHashMap entries = new LinkedHashMap();
    /**
     * Mirrors entries.size(); every path that changes entries must refresh it.
     */
    public int size;

    @Override
    public Object put(Object key, Object value) {
        Object old = entries.put(key, value);
        // Re-read after every change; a put of an existing key leaves it unchanged.
        size = entries.size();
        return old;
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Object remove(Object key) {
        Object old = entries.remove(key);
        size = entries.size();
        return old;
    }

    @Override
    public Set entrySet() {
        return new MapEntrySetView(this, 0);
    }
}
