package unnamed;

import java.util.HashMap;

/**
 * Map from one long to another.
 */
public final class LongMap extends HashMap<Long, Long> {
    public LongMap() {
    }

    /**
     * Boxed keys and values; get returns null for a missing key, not 0.
     */
    public LongMap(int initialCapacity) {
        super(initialCapacity);
    }
}
