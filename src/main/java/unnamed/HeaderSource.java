package unnamed;

import java.util.Collections;
import java.util.Map;

/** The HTTP request headers used for the current media. */
public final class HeaderSource {
    public volatile Map headers = Collections.emptyMap();

    public void setHeaders(Map headers) {
        this.headers = headers;
    }
}
