// Stand-in for media3 DefaultHttpDataSource (not in this repository): an HTTP data source with its timeouts and request headers.
package unnamed;

public final class DefaultHttpDataSource implements StreamSource {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final RequestProperties requestProperties;

    public DefaultHttpDataSource(int connectTimeoutMs, int readTimeoutMs, RequestProperties requestProperties) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.requestProperties = requestProperties;
    }
}
