/*
 * Extends SimpleArrayMap with whole-collection key checks. removeAll removes each present key by
 * its index.
 */
package unnamed;

import java.util.Collection;

/** SimpleArrayMap with collection-wide key checks. */
public class ArrayMap extends SimpleArrayMap {
    public ArrayMap(int capacity) {
        super(capacity);
    }

    public boolean containsAll(Collection collection) {
        for (Object key : collection) {
            if (!containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public boolean removeAll(Collection collection) {
        int before = size;
        for (Object key : collection) {
            int index = indexOf(key);
            if (index >= 0) {
                removeAt(index);
            }
        }
        // Missing or repeated keys leave size unchanged, so they don't count as a change.
        return before != size;
    }
}
