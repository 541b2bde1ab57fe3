// Stand-in for media3 DataSourceException (not in this repository): an I/O failure of a data source with its reason code.
package unnamed;

import java.io.IOException;

public class DataSourceException extends IOException {
    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }

    public DataSourceException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public DataSourceException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public DataSourceException(int reason, Throwable cause, String message) {
        super(message, cause);
        this.reason = reason;
    }
}
