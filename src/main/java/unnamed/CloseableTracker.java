package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Resources to close when their scope is cleared, with and without a key. */
public final class CloseableTracker {
    public final Object lock = new Object();
    public final Map keyedCloseables = new LinkedHashMap();
    public final Set closeables = new LinkedHashSet();
    public volatile boolean isCleared;

    public static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            // Every exception from close, checked or not, is wrapped in a new RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
