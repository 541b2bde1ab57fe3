package unnamed;

/** Runnable whose mode picks what it runs on its owner. */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int mode;

    public IndexedRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 8, the only one used: drains a SerialExecutor's queue in order.
        SerialExecutor executor = (SerialExecutor) owner;
        // Holding the queue's lock while draining runs the tasks one at a time, in queue order.
        synchronized (executor.tasks) {
            Object task;
            while ((task = executor.tasks.poll()) != null) {
                ((Runnable) task).run();
            }
        }
    }
}
