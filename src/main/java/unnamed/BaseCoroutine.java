/*
 * Runs a coroutine body that is its own job, continuation and scope. The constructor links it to
 * the job found in the parent context and stores a context that also holds this object. startWith
 * launches the block according to the start mode. Each result reaches resumeWith, which wraps
 * failures and passes final states on. handleCompletedResult routes a failure to onCancelled and a
 * value to onSuccess, both no-op hooks for subclasses.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public abstract class BaseCoroutine extends CompletionTarget implements Continuation, CoroutineScope {

    public final ContinuationOwner context;

    public BaseCoroutine(ContinuationOwner parentContext, boolean active) {
        super(active);
        initParentJob((JobHandle) parentContext.get(JobKey.KEY));
        // This stored context is the one returned by getContext and getCoroutineContext and the
        // one given to exception handling in cancelCoroutineScope.
        this.context = parentContext.plus(this);
    }

    @Override
    public final String cancellationName() {
        return getClass().getSimpleName() + " was cancelled";
    }

    public void onCancelled(Throwable cause, boolean handled) {}

    public void onSuccess(Object value) {}

    @Override
    public final void cancelCoroutineScope(CompletionHandlerError cause) {
        DocumentProps.handleException(context, cause);
    }

    @Override
    public final ContinuationOwner getCoroutineContext() {
        return context;
    }

    @Override
    public final ContinuationOwner getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed result is rewrapped as a FailureResult whose handled flag starts as false, so
        // tryComplete only ever sees that one failure type.
        Throwable failure = ResultWrapper.exceptionOrNull(result);
        if (failure != null) {
            result = new FailureResult(failure, false);
        }

        Object state = tryComplete(result);
        if (state == ContinuationHelper.waitingMarker) {
            return;
        }

        afterResume(state);
    }

    @Override
    public final void handleCompletedResult(Object state) {
        if (state instanceof FailureResult) {
            FailureResult failure = (FailureResult) state;

            // The handled flag is read with a volatile load at handledOffset, so a value written
            // by another thread is seen; only 1 counts as handled.
            onCancelled(
                    failure.cause,
                    UnsafeAccess.unsafe.getIntVolatile(failure, FailureResult.handledOffset) ==
                            1
            );
            return;
        }

        onSuccess(state);
    }

    public final void startWith(
            StartMode strategy,
            BaseCoroutine receiver,
            Function2 block
    ) {
        // Ordinals 0 and 2 both create and intercept a continuation for the block. Ordinal 0
        // resumes it through resumeCancellable, while 2 calls resumeWith directly. Ordinal 3 runs
        // the block on the calling thread. Any other ordinal falls through to
        // Diagnostics.unreachable.
        switch (strategy.ordinal()) {
            case 0: {
                try {
                    Continuation value = MathUtils.intercepted(
                            ((BaseContinuationImpl) block).create(
                                    this,
                                    receiver
                            )
                    );

                    CursorUtils.resumeCancellable(
                            value,
                            Unit.INSTANCE
                    );
                } catch (Throwable t) {
                    // A SuspendException is unwrapped, so both the recorded failure and the
                    // rethrow carry its underlying cause.
                    if (t instanceof SuspendException) {
                        t = ((SuspendException) t).cause;
                    }

                    resumeWith(new CaughtFailure(t));
                    // After the failure is recorded, the throwable is rethrown unchecked to the
                    // caller. Ordinal 3 differs here: it only records the failure.
                    throw sneakyThrow(t);
                }

                return;
            }

            case 1: {
                // nothing is started for this mode
                return;
            }

            case 2: {
                Continuation value = MathUtils.intercepted(
                        ((BaseContinuationImpl) block).create(
                                this,
                                receiver
                        )
                );

                value.resumeWith(Unit.INSTANCE);

                return;
            }

            case 3: {
                Object value;
                try {
                    ContinuationOwner ownerContext = getCoroutineContext();

                    // The context value is swapped in before the block runs and restored in the
                    // finally, so the caller's previous value comes back even if the block throws.
                    Object previous =
                            ObjectUtils.updateContext(
                                    ownerContext,
                                    null
                            );

                    try {
                        ChannelFactory.checkArity(2, block);

                        value = block.invoke(receiver, this);
                    } finally {
                        ObjectUtils.restoreContext(ownerContext, previous);
                    }
                } catch (Throwable t) {
                    if (t instanceof SuspendException) {
                        t = ((SuspendException) t).cause;
                    }

                    resumeWith(new CaughtFailure(t));
                    return;
                }

                // COROUTINE_SUSPENDED means the block will resume this continuation itself later;
                // any other return value is its immediate result and completes the coroutine now.
                if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(value);
                }

                return;
            }
        }

        Diagnostics.unreachable();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
