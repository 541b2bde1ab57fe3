package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Read-only map in insertion order, built from alternating keys and values. */
public final class CompactMap extends AbstractMap {
    public final Map map;

    private CompactMap(Map map) {
        // Read-only view over a map that only this class holds.
        this.map = Collections.unmodifiableMap(map);
    }

    /**
     * A repeated key keeps its last value; it is recorded on the builder when there is one, and
     * throws otherwise.
     */
    public static CompactMap create(int size, Object[] keysAndValues, OggSeeker builder) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < size; i++) {
            // Key i sits at 2i and its value at 2i + 1; size counts pairs, so the array needs at
            // least 2 * size slots.
            Object key = keysAndValues[i * 2];
            Object value = keysAndValues[i * 2 + 1];
            Object previous = map.put(key, value);
            // A repeat is found through put's old value, so a repeated key whose earlier value was
            // null is not caught.
            if (previous != null) {
                DuplicateEntry duplicate = new DuplicateEntry(key, previous, value);
                if (builder == null) {
                    throw duplicate.toException();
                }
                // With a builder only the last duplicate is kept and building goes on.
                builder.aux = duplicate;
            }
        }
        return new CompactMap(map);
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
