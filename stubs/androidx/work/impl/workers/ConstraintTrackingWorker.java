// Stand-in for androidx.work ConstraintTrackingWorker (not in this repository): a worker that runs another once its constraints are met.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public class ConstraintTrackingWorker extends ListenableWorker {
    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public boolean doWork() {
        // Fails at once here; the library's worker runs the delegate once constraints are met.
        return false;
    }

    /** Tracks the delegate's constraints while it runs; here nothing is tracked. */
    public Object runWorker(Object delegate, Object scope, Object spec) {
        return null;
    }
}
