package unnamed;

import java.util.concurrent.Future;

/** Coroutine helpers of the mpv operation queue. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Cancels a job or future if there is one; a failure to cancel is ignored. */
    public static void cancelSafely(Object job) {
        // Any other object, including null, is ignored, and futures are cancelled without
        // interrupting a running task.
        try {
            if (job instanceof kotlinx.coroutines.Job) {
                ((kotlinx.coroutines.Job) job).cancel(null);
            } else if (job instanceof CompletionTarget) {
                ((CompletionTarget) job).cancel(null);
            } else if (job instanceof Future) {
                ((Future<?>) job).cancel(false);
            }
        } catch (RuntimeException ignored) {
            // already completed
        }
    }
}
