package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

/**
 * Worker that sends a task's file to its url.
 */
public abstract class UploadWorker extends TransferWorker {
    /**
     * All transfer state and byte counting come from TransferWorker.
     */
    public UploadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }
}
