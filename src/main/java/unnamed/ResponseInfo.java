/*
 * Carries a response's status code, negotiated protocol, cache flag and headers. The constructor
 * wraps the raw header map in Headers, whose getAsMap hands out a read-only view of it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A response's status, protocol, cache use and headers. */
public final class ResponseInfo {
    /** Response headers by name. */
    public static final class Headers {
        public final Map map;

        public Headers(Map map) {
            this.map = map;
        }

        public Map getAsMap() {
            // The view is live rather than a copy: later changes to the map given to the
            // constructor still show through it.
            return Collections.unmodifiableMap(map);
        }
    }

    public final int httpStatusCode;
    public final String negotiatedProtocol;
    public final boolean wasCached;
    public final Headers headers;

    public ResponseInfo(int httpStatusCode, String negotiatedProtocol, boolean wasCached, Map headers) {
        this.httpStatusCode = httpStatusCode;
        this.negotiatedProtocol = negotiatedProtocol;
        this.wasCached = wasCached;
        this.headers = new Headers(headers);
    }
}
