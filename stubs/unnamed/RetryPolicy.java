// Stand-in for Guava ImmutableMap (not in this repository): a read-only copy of a map.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Guava's ImmutableMap, this copy can still be changed and may hold null keys or values.
 */
public final class RetryPolicy extends LinkedHashMap {
    private RetryPolicy(Map map) {
        super(map);
    }

    public static RetryPolicy copyOf(HashMap map) {
        return new RetryPolicy(map);
    }
}
