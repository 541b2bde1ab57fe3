package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared default dispatcher: a pool of daemon threads, one per processor, for coroutines
 * without a dispatcher of their own.
 */
public final class DispatcherHolder {
    private static final AtomicInteger threadCount = new AtomicInteger();

    /**
     * At least two threads, even on a single core. For example, 8 processors give 8 threads and 1
     * processor gives 2.
     */
    public static final TaskDispatcher dispatcher = new ExecutorDispatcher(Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
                // The shared counter numbers the threads -1, -2, ... in creation order.
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + threadCount.incrementAndGet());
                // Daemon threads do not keep the process alive.
                thread.setDaemon(true);
                return thread;
            }));
    /** Same as dispatcher. */
    public static final TaskDispatcher defaultDispatcher = dispatcher;

    private DispatcherHolder() {
    }
}
