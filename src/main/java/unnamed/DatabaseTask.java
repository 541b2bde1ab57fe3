package unnamed;

import androidx.work.impl.WorkDatabase;

/** A task that runs against the work database. */
public interface DatabaseTask {
    Object invoke(WorkDatabase database);
}
