// Stand-in for datatransport DefaultScheduler (not in this repository): runs transport work on an executor.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorScheduler {
    public final Executor executor;
    public final ComponentRegistry registry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final EventStore guard;

    public ExecutorScheduler(Executor executor, ComponentRegistry registry, WorkScheduler workScheduler, EventStore eventStore, EventStore guard) {
        this.executor = executor;
        this.registry = registry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
