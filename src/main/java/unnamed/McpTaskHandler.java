package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs background tasks on one executor. */
public final class McpTaskHandler {
    /**
     * A single thread runs the tasks one at a time in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
}
