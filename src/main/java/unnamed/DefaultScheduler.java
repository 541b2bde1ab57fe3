/*
 * Sends each dispatched block straight to a cached thread pool. The pool reuses idle threads and
 * creates new daemon threads as needed, so pending work never keeps the process alive.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Dispatcher for blocking and background work: a pool of daemon worker threads. */
public final class DefaultScheduler extends CoroutineDispatcher {
    /**
     * Starts at 1, so the first thread is named DefaultDispatcher-worker-1.
     */
    private final AtomicInteger count = new AtomicInteger(1);
    public final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void dispatch(ContinuationOwner context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
