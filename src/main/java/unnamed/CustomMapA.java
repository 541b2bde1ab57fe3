/*
 * Stores entries in a TreeMap ordered by the keys' natural order, and answers put, get, remove,
 * clear and size straight from it. Other AbstractMap queries, such as containsKey, iterate the set
 * that entrySet() returns. That set is a fresh MapEntrySetView over this map, tagged with the kind
 * fixed at construction.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;
import java.util.TreeMap;

/** Map sorted by its Comparable keys; its entry set is a MapEntrySetView of kind 1 (CustomMapB: kind 2). */
public class CustomMapA extends AbstractMap {
    public final TreeMap entries = new TreeMap();
    /**
     * Kind passed to every MapEntrySetView: 1 from the public constructor, or whatever a subclass
     * passes, such as 2 from CustomMapB.
     */
    private final int setKind;

    public CustomMapA() {
        this(1);
    }

    CustomMapA(int setKind) {
        this.setKind = setKind;
    }

    /**
     * TreeMap with natural ordering throws NullPointerException on a null key.
     */
    public Object put(Comparable key, Object value) {
        return entries.put(key, value);
    }

    @Override
    public Object put(Object key, Object value) {
        // A key that is not Comparable fails this cast with a ClassCastException before it reaches
        // the TreeMap.
        return put((Comparable) key, value);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Object remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Set entrySet() {
        // A new view on every call, so it follows later changes to this map.
        return new MapEntrySetView(this, setKind);
    }
}
