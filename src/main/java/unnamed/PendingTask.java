package unnamed;

/**
 * A task waiting in the TaskQueue for a free slot; start enqueues it.
 */
public final class PendingTask {
    public final TaskWorkRequest request;
    public final DownloadTask task;
    /** Completed when the task's waiter is released. */
    public final kotlinx.coroutines.CompletableDeferred signal = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    public boolean cancelled;

    public PendingTask(TaskWorkRequest request) {
        this.request = request;
        // The task is taken from the request once, at construction.
        this.task = request.task;
    }

    /** Enqueues the task after the delay (ms). */
    public void start(long delayMillis) {
        BackgroundDownloader.enqueueTask(request.context, task, request.notificationConfigJsonString, request.resumeData, request.plugin);
    }

    /** Marks the task cancelled. */
    public void cancel(Object cause) {
        cancelled = true;
    }
}
