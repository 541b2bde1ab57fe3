package unnamed;

import java.io.IOException;

/**
 * Writing a transferred chunk to its destination failed.
 */
public final class OutputWriteException extends IOException {
    /**
     * Extends IOException, so handlers of I/O failures also catch write failures.
     */
    public OutputWriteException(String message) {
        super(message);
    }
}
