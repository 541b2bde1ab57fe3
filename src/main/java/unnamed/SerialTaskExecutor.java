/*
 * Queues submitted tasks and hands them to the backing executor one at a time, in submission
 * order. Each task is wrapped so that, when it ends, it starts the next one, and active holds the
 * task now running.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in order, on a backing executor.
 */
public final class SerialTaskExecutor implements Executor {
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialTaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                // Sits in finally so that a task that throws still starts the next queued task;
                // otherwise the queue would stall for good.
                scheduleNext();
            }
        });
        // Starts the chain only when nothing is running; a running task's wrapper picks up the new
        // task when it ends.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
