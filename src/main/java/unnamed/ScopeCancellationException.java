/*
 * Cancellation exception carrying an int code set at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeCancellationException extends CancellationException {
    public final int code;

    public ScopeCancellationException(int code) {
        this.code = code;
    }
}
