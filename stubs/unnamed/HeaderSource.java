// Stand-in for media3 HttpDataSource.Factory (not in this repository): makes the HTTP data sources of the player, with the request headers set on it.
package unnamed;

import java.util.Map;

public interface HeaderSource {
    /** Sets the request headers of the data sources made from now on; returns this factory. */
    HeaderSource withTags(Map headers);

    StreamSource build();
}
