package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Closing after a failure.
 */
public final class CloseUtil {
    private CloseUtil() {
    }

    /** Closes the resource; a failure to close is added to the cause as suppressed. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        // A null resource is ignored.
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable t) {
            // With a cause pending, the close failure is kept as suppressed and the cause stays
            // the one to throw.
            if (cause != null) {
                cause.addSuppressed(t);
            } else if (t instanceof IOException) {
                throw new UncheckedIOException((IOException) t);
            } else if (t instanceof Error) {
                throw (Error) t;
            } else {
                throw (RuntimeException) t;
            }
        }
    }
}
