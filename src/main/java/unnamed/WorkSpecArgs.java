package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * A worker as the foreground updater sees it: its parameters and foreground information.
 */
public abstract class WorkSpecArgs extends ListenableWorker {
    public WorkSpecArgs(Context context, WorkerParameters params) {
        super(context, params);
    }

    public final WorkerParameters getParams() {
        return mWorkerParams;
    }

    /** The notification to show while running in the foreground; none here. */
    public Future<Object> getForegroundInfoAsync() {
        return CompletableFuture.completedFuture(null);
    }
}
