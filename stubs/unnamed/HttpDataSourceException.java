// Stand-in for media3 HttpDataSource.HttpDataSourceException (not in this repository): a load failure with its kind (3 = end of stream reached early).
package unnamed;

import java.io.IOException;

public final class HttpDataSourceException extends IOException {
    public final int kind;

    public HttpDataSourceException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
