// Stand-in for media3 HttpDataSource.CleartextNotPermittedException (not in this repository): cleartext HTTP was refused.
package unnamed;

import java.io.IOException;

public final class CleartextNotPermittedException extends DataSourceIoException {
    public CleartextNotPermittedException(IOException cause) {
        super("Cleartext HTTP traffic not permitted", cause, 2007);
    }
}
