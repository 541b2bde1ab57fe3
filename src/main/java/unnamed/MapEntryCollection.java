/*
 * Read-only list view of an ImmutableMap's entries by index, reading keys and values straight from
 * the map's flat table, with its size taken from the map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class MapEntryCollection extends ImmutableList {
    public final ImmutableMap map;

    public MapEntryCollection(ImmutableMap immutableMap) {
        this.map = immutableMap;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int i) {
        Object obj;
        ImmutableMap immutableMap = this.map;
        // Rejects an index outside 0 to size minus one before the table is read.
        PreconditionUtils.checkElementIndex(i, immutableMap.size);
        // Keys and values alternate in the table.
        Object[] objArr = immutableMap.table;
        // Entry i uses slots 2i and 2i+1: index 3 reads the key at 6 and the value at 7.
        int i2 = i + i;
        Object obj2 = objArr[i2];
        Objects.requireNonNull(obj2);
        obj = objArr[i2 + 1];
        Objects.requireNonNull(obj);
        return new AbstractMap.SimpleImmutableEntry(obj2, obj);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
