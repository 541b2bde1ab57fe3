package unnamed;

import java.io.Closeable;

/** Closes resources quietly. */
public final class ResourceCloser {
    private ResourceCloser() {
    }

    /** Closes each one; a failure to close one does not stop the others. */
    public static void closeAll(Iterable<? extends Closeable> resources) {
        for (Closeable resource : resources) {
            try {
                // Any exception, runtime ones included, is swallowed so the loop still reaches
                // every resource.
                resource.close();
            } catch (Exception e) {
                // nothing to do for a file that does not close
            }
        }
    }
}
