// Stand-in for androidx.work ListenableWorker (not in this repository): a unit of work run on a background thread.
package androidx.work;

import android.content.Context;

/**
 * Library workers start through startWork and return a future Result, not a boolean from doWork.
 */
public abstract class ListenableWorker {
    /** The application context. */
    public final Context mAppContext;
    /** The parameters of this run. */
    public final WorkerParameters mWorkerParams;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mWorkerParams = params;
    }

    /** Runs the work on the calling (background) thread; true for success. */
    public abstract boolean doWork();

    /** True once the work was cancelled. */
    public final boolean isStopped() {
        return mWorkerParams.stopped;
    }

    /** Called when the work is cancelled while running. */
    public void onStopped() {
    }
}
