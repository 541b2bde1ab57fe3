package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Cancels work in the work database and schedules the cleanup after it. */
public final class WorkCanceller {
    public final WorkDatabase workDatabase;
    public final Object configuration;
    public final List schedulers;

    /**
     * Only holds these three references. Nothing in this class acts on them.
     */
    public WorkCanceller(WorkDatabase workDatabase, Object configuration, List schedulers) {
        this.workDatabase = workDatabase;
        this.configuration = configuration;
        this.schedulers = schedulers;
    }
}
