// Stand-in for media3 HttpDataSource.InvalidResponseCodeException (not in this repository): an HTTP response with a failing status code.
package unnamed;

import java.io.IOException;

public final class InvalidResponseCodeException extends IOException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
