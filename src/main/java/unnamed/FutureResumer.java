/*
 * Each run() sends the future's outcome to the continuation once, unless get() or getDone() throws
 * an unchecked exception. Mode 0 blocks on get() until the future completes. Any other mode reads
 * the result with FutureUtils.getDone instead.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Hands a ListenableFuture's outcome to a continuation: its value, a CaughtFailure holding the
 * cause, or a cancel.
 */
public final class FutureResumer implements Runnable {
    
    /**
     * A value of 0 selects the blocking get() path, and every other value selects getDone.
     */
    public final int mode;
    public final ListenableFuture future;
    public final CancellableContinuation continuation;

    public FutureResumer(ListenableFuture future, CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        ListenableFuture future = this.future;
        switch (this.mode) {
        case 0:
            // A cancelled future skips get() entirely and cancels the continuation with a null
            // cause.
            if (!future.isCancelled()) {
                boolean interruptedStatus = false;
                Object value;
                try {
                    // wait uninterruptibly, restoring the interrupt flag afterwards
                    while (true) {
                        try {
                            value = future.get();
                            break;
                        } catch (InterruptedException e) {
                            // An interrupt does not end the wait. It is recorded, get() is
                            // retried, and the flag is set again on every way out of the loop.
                            interruptedStatus = true;
                        }
                    }
                } catch (ExecutionException e) {
                    if (interruptedStatus) {
                        Thread.currentThread().interrupt();
                    }
                    Throwable it = e.getCause();
                    // The continuation receives the unwrapped cause, not the ExecutionException,
                    // wrapped in a CaughtFailure.
                    ObjectUtils.checkNotNull(it);
                    continuation.resumeWith(new CaughtFailure(it));
                    return;
                } catch (RuntimeException | Error e) {
                    if (interruptedStatus) {
                        Thread.currentThread().interrupt();
                    }
                    // Unchecked failures propagate to the caller, and the continuation is left
                    // without a value.
                    throw e;
                }
                if (interruptedStatus) {
                    Thread.currentThread().interrupt();
                }
                continuation.resumeWith(value);
                return;
            }
            continuation.cancel(null);
            
            return;
        default:
            if (future.isCancelled()) {
                continuation.cancel(null);
            } else {
                try {
                    // Here, too, an ExecutionException is unwrapped so that the continuation
                    // receives its cause in a CaughtFailure.
                    continuation.resumeWith(FutureUtils.getDone(future));
                } catch (ExecutionException e2) {
                    Throwable it = e2.getCause();
                    ObjectUtils.checkNotNull(it);
                    continuation.resumeWith(new CaughtFailure(it));
                }
            }
            
            return;
        }
    }
}
