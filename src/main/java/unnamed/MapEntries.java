package unnamed;

import java.util.Map;

/** Puts pairs into a map, first as key and second as value. */
public final class MapEntries {
    private MapEntries() {
    }

    @SuppressWarnings("unchecked")
    public static void putAll(Map map, Pair[] pairs) {
        for (Pair pair : pairs) {
            // Pairs are put in array order, so a later pair with a repeated key wins.
            map.put(pair.first, pair.second);
        }
    }
}
