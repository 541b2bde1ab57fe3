package unnamed;

/**
 * Tells a running transfer to stop: set when its work was stopped, cancelled when the Dart side
 * cancelled the task.
 */
public final class StopFlag {
    private final TransferWorker worker;

    public StopFlag(TransferWorker worker) {
        this.worker = worker;
    }

    public boolean isSet() {
        // Either a stopped worker or a cancellation from Dart stops the transfer.
        return worker.isStopped() || isCancelled();
    }

    public boolean isCancelled() {
        DownloadTask task = worker.readTask();
        // When no task can be read, the transfer counts as not cancelled.
        return task != null && BackgroundDownloader.cancelled.contains(task.taskId);
    }
}
