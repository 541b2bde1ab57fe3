/*
 * Executor that adds each task to a concurrent queue and then submits an IndexedRunnable built
 * around this object to the wrapped ExecutorService; scheduled starts false.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final AtomicBoolean scheduled;
    public final ConcurrentLinkedQueue tasks;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.tasks = new ConcurrentLinkedQueue();
        this.scheduled = new AtomicBoolean(false);
    }

    @Override
    public final void execute(Runnable task) {
        // The task is queued first, so it is already in tasks when the submitted runnable starts.
        this.tasks.add(task);
        IndexedRunnable runnable = new IndexedRunnable(this, 8);
        this.executor.execute(runnable);
    }
}
