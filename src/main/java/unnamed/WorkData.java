/*
 * Wraps a string-keyed map in a read-only view. Equality and hash follow the map's contents, so
 * two WorkData with the same entries are equal; EMPTY has no entries.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key-value data handed to and from workers.
 */
public final class WorkData {
    public static final WorkData EMPTY = new WorkData(new LinkedHashMap<>());

    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        // unmodifiableMap wraps the map without copying it, so later changes made through the
        // caller's map still show in values.
        this.values = Collections.unmodifiableMap(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkData && values.equals(((WorkData) other).values);
    }

    @Override
    public int hashCode() {
        // Derived only from the map's hash, so equal maps give equal hashes, as equals requires.
        return values.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Data {" + values + "}";
    }
}
