// Stand-in for WorkManager's worker launch block (not in this repository): runs a WorkerWrapper and answers whether to reschedule.
package unnamed;

import java.util.concurrent.Callable;

public final class LaunchWorkBlock implements Callable {
    public final WorkerWrapper wrapper;
    public final Object continuation;
    public final int kind;

    public LaunchWorkBlock(WorkerWrapper wrapper, Object continuation, int kind) {
        this.wrapper = wrapper;
        this.continuation = continuation;
        this.kind = kind;
    }

    /** No worker class runs here: the run ends at once without asking for a reschedule. */
    @Override
    public Object call() {
        return Boolean.FALSE;
    }
}
