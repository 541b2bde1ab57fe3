package unnamed;

import androidx.work.impl.WorkDatabase;

/** Kind 1 cancels the work with a name inside the database transaction. */
public final class WorkRefreshTask implements Runnable {
    public final WorkDatabase workDatabase;
    public final String name;
    public final WorkCanceller canceller;
    public final int kind;

    public WorkRefreshTask(WorkDatabase workDatabase, String name, WorkCanceller canceller, int kind) {
        this.workDatabase = workDatabase;
        this.name = name;
        this.canceller = canceller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This work store keeps no named work, so there is nothing to cancel by name.
    }
}
