package unnamed;

import java.io.Closeable;

/**
 * A coroutine dispatcher backed by an executor.
 */
public abstract class ExecutorDispatcherBase extends TaskDispatcher implements Closeable {
    /**
     * Redeclared abstract so each subclass must say how its executor is shut down.
     */
    @Override
    public abstract void close();
}
