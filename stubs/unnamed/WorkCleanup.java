// Stand-in for WorkManager's Schedulers (androidx.work.impl, not in this repository): reschedules pending work after a cancel; the stand-in schedules nothing itself.
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class WorkCleanup {
    private WorkCleanup() {
    }

    public static void process(Object configuration, WorkDatabase database, List schedulers) {
    }
}
