// Stand-in for WorkManager WorkerWrapper (not in this repository): one run of a work spec.
package unnamed;

public final class WorkerWrapper {
    public final WorkSpec workSpec;
    public final TaskExecutor taskExecutor;
    public final WorkerWrapperBuilder builder;

    public WorkerWrapper(WorkerWrapperBuilder builder) {
        this.builder = builder;
        this.workSpec = builder.workSpec;
        this.taskExecutor = builder.taskExecutor;
    }
}
