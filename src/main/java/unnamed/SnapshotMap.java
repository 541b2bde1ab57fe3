/*
 * Wraps a HashMap copy of a map in an unmodifiable view, so later changes to the source map do not
 * show. Equality, hash and text all follow the copied map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Unmodifiable copy of a map taken at one moment. */
public final class SnapshotMap {
    public final Map map;

    private SnapshotMap(Map map) {
        this.map = map;
    }

    public static SnapshotMap copyOf(Map map) {
        return new SnapshotMap(Collections.unmodifiableMap(new HashMap(map)));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SnapshotMap && map.equals(((SnapshotMap) obj).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
