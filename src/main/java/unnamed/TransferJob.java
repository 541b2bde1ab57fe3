package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The running transfer of a worker, as steps after the download (moving the file) report to it.
 */
public final class TransferJob {
    private final TransferWorker worker;

    public TransferJob(TransferWorker worker) {
        this.worker = worker;
    }

    /** Takes the fraction done (0 to 1) and reports it as the task's progress when it moved enough. */
    public Function1<Double, Unit> progress() {
        return fraction -> {
            DownloadTask task = worker.readTask();
            // With no task in the input, nothing is reported. shouldUpdateProgress applies the 2%
            // and 500 ms throttle.
            if (task != null && worker.shouldUpdateProgress(fraction, System.currentTimeMillis())) {
                // Progress is capped below 1 (e.g. 1.0 is sent as 0.999), so this path never sends
                // full progress.
                worker.updateProgress(Math.min(fraction, 0.999), -1L, task);
            }
            return Unit.INSTANCE;
        };
    }
}
