// Stand-in for media3 HttpDataSource.RequestProperties (not in this repository): the request headers that HTTP data sources send.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RequestProperties {
    private final Map<String, String> properties = new HashMap<>();

    /** kind is the selector of the merged class that made it; the store is the same for each. */
    public RequestProperties(int kind) {
    }

    /** Replaces all headers with those of the map. */
    public synchronized void update(Map map) {
        properties.clear();
        properties.putAll(map);
    }
}
