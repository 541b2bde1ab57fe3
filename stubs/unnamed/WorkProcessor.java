// Stand-in for WorkManager Processor (not in this repository): starts work runs and tracks the running workers.
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkProcessor {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final Context appContext;
    public final MediaPeriodQueueTracker configuration;
    public final TaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;
    public final ArrayList executionListeners = new ArrayList();
    public final Map runningWorkers = new HashMap();
    public final Map workRuns = new HashMap();
    /** Known work specs by id. */
    public final Map specs = new HashMap();

    public WorkProcessor(Context appContext, MediaPeriodQueueTracker configuration, TaskExecutor taskExecutor, WorkDatabase workDatabase) {
        this.appContext = appContext;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.workDatabase = workDatabase;
    }

    public WorkerWrapper getWorkerWrapper(String workSpecId) {
        return (WorkerWrapper) runningWorkers.get(workSpecId);
    }

    public void removeWorker(String workSpecId) {
        runningWorkers.remove(workSpecId);
        workRuns.remove(workSpecId);
    }

    /**
     * Every id gives an empty list in this stub, so WorkSpecLookup adds no tags, whereas
     * WorkManager reads the work spec's stored tags from its database.
     */
    public List tagsOf(String workSpecId) {
        return Collections.emptyList();
    }
}
