package unnamed;

import java.io.Closeable;

/**
 * Abstract base joining BaseResource with Closeable. Subclasses supply close.
 */
public abstract class CloseableBase extends BaseResource implements Closeable, AutoCloseable {
    static {
        // Touches BaseResource's shared instance so it is loaded first
        BaseResource.DEFAULT.getClass();
    }
}
