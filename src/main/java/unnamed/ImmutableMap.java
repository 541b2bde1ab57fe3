/*
 * Exposes a map stored as alternating keys and values, with its entry count given separately,
 * through AbstractMap's entry-set-based operations.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** Read-only map kept as alternating keys and values in table. */
public class ImmutableMap extends AbstractMap {
    public final Object[] table;
    public final int size;

    public ImmutableMap(Object[] table, int size) {
        this.table = table;
        this.size = size;
    }

    @Override
    public Set entrySet() {
        // A new set view is built on each call; iteration walks the table through
        // MapEntryCollection, and size is the stored count, not the table length.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryCollection(ImmutableMap.this).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
