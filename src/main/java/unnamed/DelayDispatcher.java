package unnamed;

/**
 * A dispatcher that can resume or run something after a delay.
 */
public interface DelayDispatcher {
    /** Resumes the continuation with Unit after the delay. */
    void dispatchDelayed(long timeMillis, CancellableContinuation continuation);

    /** Runs the block after the delay; disposing the handle cancels it. */
    Disposable scheduleDelayedTask(long timeMillis, Runnable block, ContinuationOwner context);
}
