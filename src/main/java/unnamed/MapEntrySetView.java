/*
 * Entry-set view over one of three map types chosen by kind: 0 for LinkedMap, 1 for CustomMapA, 2
 * for CustomMapB. The view keeps no entries of its own, so every lookup and write goes straight to
 * the backing map. Kinds 1 and 2 implement add, contains, remove and clear directly. Kind 0
 * implements only iteration and size and otherwise falls back to the AbstractSet defaults, which
 * work through the iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySetView extends AbstractSet {
    /**
     * Fixed at construction; it must match the runtime type of map, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Map map;

    public MapEntrySetView(Map map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    public boolean add(Object object) {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                // Adding puts the entry's key and value, and is skipped when an equal mapping
                // already exists, so the result reports whether the map changed. Keys must be
                // Comparable.
                if (!this.contains(entry)) {
                    ((CustomMapA) map).put((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry)) {
                    ((CustomMapB) map).put((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            default:
                // For kind 0 this is AbstractSet's add, which throws
                // UnsupportedOperationException.
                return super.add(object);
        }
    }

    public void clear() {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 1:
                ((CustomMapA) map).clear();
                return;
            case 2:
                ((CustomMapB) map).clear();
                return;
            default:
                super.clear();
        }
    }

    public boolean contains(Object object) {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                Object currentValue = ((CustomMapA) map).get(entry.getKey());
                Object expectedValue = entry.getValue();
                // An entry is contained when the map's value for its key is the same object as the
                // entry's value or equal to it; e.g. a stored "a"→1 matches an entry
                // "a"→Integer.valueOf(1) through equals.
                if (currentValue != expectedValue) {
                    if (currentValue == null || !currentValue.equals(expectedValue)) return false;
                }
                return true;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                Object currentValue = ((CustomMapB) map).get(entry.getKey());
                Object expectedValue = entry.getValue();
                if (currentValue != expectedValue) {
                    if (currentValue == null || !currentValue.equals(expectedValue)) return false;
                }
                return true;
            }
            default:
                return super.contains(object);
        }
    }

    public Iterator iterator() {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 0:
                return new LinkedMapEntryIterator((LinkedMap) map);
            case 1:
                return new MapEntryIterator((CustomMapA) map, 0);
            // Any kind other than 0 or 1 is treated as CustomMapB here and in size.
            default:
                return new MapEntryIterator((CustomMapB) map, 1);
        }
    }

    public boolean remove(Object object) {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                // Removes by key only after contains has confirmed the value matches, so an entry
                // with the right key but a different value leaves the map untouched and returns
                // false.
                if (this.contains(entry)) {
                    ((CustomMapA) map).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                if (this.contains(entry)) {
                    ((CustomMapB) map).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            default:
                return super.remove(object);
        }
    }

    public final int size() {
        int kind = this.kind;
        Map map = this.map;
        switch (kind) {
            case 0:
                // LinkedMap exposes its count as a field rather than through size().
                return ((LinkedMap) map).size;
            case 1:
                return ((CustomMapA) map).size();
            default:
                return ((CustomMapB) map).size();
        }
    }
}
