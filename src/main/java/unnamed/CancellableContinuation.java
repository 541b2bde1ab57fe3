package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

/**
 * A continuation that is resumed at most once, either with a result or by cancellation; handlers
 * registered with invokeOnCancellation run when it is cancelled.
 */
public class CancellableContinuation implements Continuation {
    public final Continuation delegate;
    public final ContinuationOwner context;
    private final List<Function1> cancelHandlers = new ArrayList<>();
    private boolean resumed;
    private Disposable parentHandle;

    public CancellableContinuation(Continuation delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public ContinuationOwner getContext() {
        return context;
    }

    /** True when the delegate can be reused for another suspension. */
    public boolean isReusable() {
        // Checked against the delegate's type only.
        return delegate instanceof ReusableDelegate;
    }

    /** The cause that cancels this continuation when its parent job fails. */
    public Throwable getCancellationCause(CompletionTarget parent) {
        return parent.getCancellationException();
    }

    /** Detaches this continuation from its parent job. */
    public void detachChild() {
        Disposable handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = null;
        }
    }

    public void invokeOnCancellation(Function1 handler) {
        synchronized (this) {
            cancelHandlers.add(handler);
        }
    }

    /** Cancels with the cause; false when already resumed. */
    public boolean cancel(Throwable cause) {
        List<Function1> handlers;
        synchronized (this) {
            // The flag is set under the lock, so only one of cancel and resumeWith delivers a
            // result.
            if (resumed) {
                return false;
            }
            resumed = true;
            // Handlers run on a copy outside the lock; one added after this point is not run.
            handlers = new ArrayList<>(cancelHandlers);
        }
        // A null cause means a normal cancel, and a CancellationException stands in for it.
        Throwable failure = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
        for (Function1 handler : handlers) {
            handler.invoke(failure);
        }
        // The delegate gets the wrapped failure only after every handler has run.
        delegate.resumeWith(new CaughtFailure(failure));
        return true;
    }

    @Override
    public void resumeWith(Object result) {
        synchronized (this) {
            if (resumed) {
                return;
            }
            resumed = true;
        }
        // Detached before resuming, so the parent job no longer points at a finished continuation.
        detachChild();
        delegate.resumeWith(result);
    }

    /** Resumes with the value (same as resumeWith). */
    public void resume(Object value) {
        resumeWith(value);
    }

    /** Resumes with Unit on the caller's thread; the loop is the one this continuation was waiting on. */
    public void resumeOn(TaskLoop loop) {
        resumeWith(kotlin.Unit.INSTANCE);
    }
}
