package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

/**
 * A job in a coroutine context: it can be started, cancelled and watched for completion.
 */
public interface JobHandle {
    boolean isActive();

    boolean isCancelled();

    /** Starts a lazy job; false when it was already started. */
    boolean start();

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    /** Registers a handler for completion (or for cancellation when onCancelling). */
    Disposable attachHandle(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler);

    Disposable invokeOnCompletion(Function1 handler);

    /** Waits for completion; returns the result or COROUTINE_SUSPENDED. */
    Object awaitResult(SuspendBlock continuation);

    /** Links a child job to this one. */
    ChildLink registerHandle(ChildJobRef child);
}
