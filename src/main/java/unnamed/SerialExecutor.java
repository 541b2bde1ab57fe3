package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SerialExecutor implements TaskExecutor {
    public final ExecutorService executor;
    public final AtomicBoolean scheduled;
    public final ConcurrentLinkedQueue tasks;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.tasks = new ConcurrentLinkedQueue();
        this.scheduled = new AtomicBoolean(false);
    }

    @Override
    public final void execute(Task task) {
        this.tasks.add(task);
        IndexedRunnable runnable = new IndexedRunnable(this, 8);
        this.executor.execute(runnable);
    }
}
