package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import com.bbflight.background_downloader.TaskWorker;

/**
 * Worker that moves a task's bytes: it counts them, reports progress at most every half second
 * (and on a 2% change) and keeps the failure that ended the transfer.
 */
public abstract class TransferWorker extends ListenableWorker {
    /**
     * This is read lazily from the input data by readTask and then cached. setTask replaces it.
     */
    private DownloadTask task;
    public long bytesTransferred;
    public long startByte;
    public volatile HttpURLConnection connection;
    /** Set when the transfer may end to be enqueued again (resumable). */
    public volatile boolean flag;
    public volatile boolean delayElapsed;
    public final StopFlag cancelled = new StopFlag(this);
    public final TransferWorker taskSource = this;
    public final TransferJob job = new TransferJob(this);
    public TaskException taskException;
    /**
     * These starting values let the first check pass. Progress 0 gives 0 - (-1) = 1 > 0.02, and
     * any clock time is more than 500 ms after 0.
     */
    private double lastProgress = -1.0;
    private long lastProgressTime;

    public TransferWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** The task this worker runs, read from its input. */
    public final DownloadTask readTask() {
        // The input is parsed once. If the key is missing, task stays null and the next call tries
        // again.
        if (task == null) {
            Object json = mWorkerParams.inputData.get(TaskWorker.keyTask);
            if (json != null) {
                task = DownloadTask.fromJson((String) json);
            }
        }
        return task;
    }

    /** Same as readTask(). */
    public final DownloadTask currentTask() {
        return readTask();
    }

    public final SharedPreferences prefs() {
        return CursorUtils.getSharedPreferences(mAppContext);
    }

    /** True when progress moved enough, and long enough ago, to be reported. */
    public final boolean shouldUpdateProgress(double progress, long now) {
        // Both conditions must hold, and progress that goes backwards never passes. With the last
        // report at 0.10 and t=1000, 0.13 at t=1600 is reported, but 0.12 is not, and neither is
        // t=1400.
        return progress - lastProgress > 0.02 && now - lastProgressTime > 500L;
    }

    /** Reports progress for the task (expected is the full size in bytes). */
    public final void updateProgress(double progress, long expected, DownloadTask task) {
        // Every report resets the 2% and 500 ms baselines, even if sending it throws.
        lastProgress = progress;
        lastProgressTime = System.currentTimeMillis();
        DownloadController.processProgressUpdate(task, progress, prefs(), expected, mAppContext);
    }

    /** Keeps the failure of a transfer. */
    public final void reportException(Exception e) {
        // An IOException becomes a file-system error carrying only its message, and a null message
        // becomes "null". Anything else becomes a general error. A later call overwrites the
        // stored failure.
        taskException = e instanceof IOException
                ? new TaskException(ErrorType.fileSystem, -1, String.valueOf(e.getMessage()))
                : new TaskException(ErrorType.general, -1, String.valueOf(e));
    }

    /** Same as reportException. */
    public final void reportError(Exception e) {
        reportException(e);
    }

    /** Copies up to contentLength bytes from input to output; returns the status. */
    public Object transferBytes(InputStream input, OutputStream output, long contentLength, DownloadTask task) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        // No read asks for more than remains, so at most contentLength bytes are copied. A
        // contentLength of 0 or less copies nothing, and end of stream before contentLength still
        // ends as complete.
        while (total < contentLength && (read = input.read(buffer, 0, (int) Math.min(buffer.length, contentLength - total))) != -1) {
            // Cancellation is checked after each read, so the bytes just read are dropped and the
            // output is not flushed.
            if (cancelled.isSet()) {
                return TaskStatus.canceled;
            }
            output.write(buffer, 0, read);
            total += read;
            // bytesTransferred runs across calls and includes what updateContentLength set, while
            // total covers only this call.
            bytesTransferred += read;
        }
        output.flush();
        return TaskStatus.complete;
    }

    /** Replaces the task this worker runs (a renamed file, for example). */
    public final void setTask(DownloadTask task) {
        this.task = task;
    }

    /** The full size of the transfer as the server gave it, and the bytes already there. */
    public long expectedContentLength = -1;

    /**
     * Counting restarts from the bytes already present. Resuming with 4000 bytes present, for
     * example, counts on from 4000.
     */
    public final void updateContentLength(long contentLength, long alreadyTransferred) {
        expectedContentLength = contentLength;
        bytesTransferred = alreadyTransferred;
    }

    /** The task, as Kotlin callers name it. */
    public final DownloadTask getTask() {
        return readTask();
    }

    public final Context getContext() {
        return mAppContext;
    }
}
