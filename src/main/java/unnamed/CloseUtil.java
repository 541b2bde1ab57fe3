package unnamed;

import java.io.Closeable;

/**
 * Closing after a failure.
 */
public final class CloseUtil {
    private CloseUtil() {
    }

    /** Closes the resource; a failure to close is added to the cause as suppressed. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable t) {
            if (cause != null) {
                cause.addSuppressed(t);
            }
        }
    }
}
