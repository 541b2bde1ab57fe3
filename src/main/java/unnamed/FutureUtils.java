package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Helpers for futures. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** The value of a future that is done, waiting through interrupts; its failure as ExecutionException. */
    public static Object getDone(Future future) throws ExecutionException {
        // The caller must only pass a future that is done; otherwise this throws instead of
        // blocking.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    // A done future does not block; an interrupt just retries, and failure or
                    // cancellation is thrown from get.
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                // The interrupt is restored only after the value is obtained, so the caller still
                // sees it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
