// Stand-in for WorkManager's "report executed" task (not in this repository): tells the processor's listeners a work id ended without a run.
package unnamed;

public final class RunOnExecutedTask implements Runnable {
    public final WorkProcessor processor;
    public final int kind;
    public final WorkGenerationalId id;

    public RunOnExecutedTask(WorkProcessor processor, int kind, WorkGenerationalId id) {
        this.processor = processor;
        this.kind = kind;
        this.id = id;
    }

    @Override
    public void run() {
        synchronized (processor.lock) {
            for (Object listener : processor.executionListeners) {
                ((ExecutionListener) listener).onExecuted(id, false);
            }
        }
    }
}
