// Stand-in for WorkManager WorkerWrapper.Builder (not in this repository).
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Only bare public fields, unlike WorkManager's builder, which takes these values through its
 * constructor and has a build method.
 */
public final class WorkerWrapperBuilder {
    public MediaPeriodQueueTracker configuration;
    public TaskExecutor taskExecutor;
    public WorkProcessor processor;
    public WorkDatabase workDatabase;
    public WorkSpec workSpec;
    public List tags;
    public Context appContext;
}
