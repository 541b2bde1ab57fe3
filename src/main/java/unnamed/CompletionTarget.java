/*
 * Holds a job's lifecycle: new or active until one completion stores a value or a FailureResult as
 * state, under the object's monitor. Completion handlers gather in a list while the job is
 * incomplete; tryComplete copies and clears that list inside the lock, then runs the handlers
 * outside it with the failure cause or null. A link made by initParentJob cancels this job when
 * the parent fails. A non-cancellation failure goes to a CompletionTarget parent's childCancelled
 * when there is one, and otherwise to handleJobException. cancel, childCancelled and awaitResult
 * all build on tryComplete and attachHandle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import sun.misc.Unsafe;

/**
 * A job's state: active until it completes once, with a value or a FailureResult; completion
 * handlers run then, and a failed parent cancels its children.
 */
public class CompletionTarget extends ContextElement implements JobHandle {
    /**
     * Field offsets of state and parentHandle for Unsafe access, computed once at class load; a
     * missing field fails class initialization.
     */
    public static final long stateOffset;
    public static final long parentHandleOffset;

    public volatile Object state;
    public volatile Object parentHandle;
    /**
     * Guarded by this object's monitor, as are started and completed; the list is emptied when the
     * job completes.
     */
    private final List<CompletionCallback> handlers = new ArrayList<>();
    private boolean started;
    private boolean completed;

    static {
        try {
            Unsafe unsafe = UnsafeAccess.unsafe;
            stateOffset = unsafe.objectFieldOffset(CompletionTarget.class.getDeclaredField("state"));
            parentHandleOffset = unsafe.objectFieldOffset(CompletionTarget.class.getDeclaredField("parentHandle"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Incomplete state with no handler list; active tells a started job from a new one.
     */
    private static final class Empty implements Incomplete {
        final boolean active;

        Empty(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public NodeList getList() {
            return null;
        }
    }

    public CompletionTarget(boolean active) {
        super(JobKey.INSTANCE);
        this.started = active;
        this.state = new Empty(active);
    }

    public final Object getState() {
        return state;
    }

    /** Links this job to its parent: a failing parent cancels it. */
    public final void initParentJob(JobHandle parent) {
        // Without a parent the handle becomes the no-op handle, so parentHandle is never null
        // after this call.
        if (parent == null) {
            parentHandle = NoOpHandle.INSTANCE;
            return;
        }
        // Starts the parent first, so a lazy parent is active before this child attaches to it.
        parent.start();
        // Only a parent failure cancels the child: a CancellationException is passed on as is, and
        // any other cause is wrapped in one named by cancellationName.
        Disposable registration = parent.attachHandle(true, true, cause -> {
            if (cause != null) {
                cancel(cause instanceof CancellationException ? (CancellationException) cause : newCancellation(cause));
            }
        });
        // A CompletionTarget parent gets a ChildLink, so tryComplete can report a failure to it
        // through childCancelled; other parents get a link that only removes the handler.
        if (parent instanceof CompletionTarget) {
            parentHandle = new ChildLink((CompletionTarget) parent, registration);
        } else {
            parentHandle = new ParentLink() {
                @Override
                public void dispose() {
                    registration.dispose();
                }
            };
        }
    }

    /** Completes the job with the value (or FailureResult); returns the final state. */
    public final Object tryComplete(Object proposed) {
        return tryComplete(proposed, false);
    }

    private Object tryComplete(Object proposed, boolean onlyIfActive) {
        List<CompletionCallback> toRun;
        synchronized (this) {
            // On a second completion with onlyIfActive (cancel, child failure), the first state
            // silently wins; otherwise only a job that already failed drops the late outcome, and
            // any other repeat throws.
            if (completed) {
                if (onlyIfActive) {
                    return state;
                }
                if (state instanceof FailureResult) {
                    // cancelled, or failed by a child, before its body ended: the late outcome is dropped
                    return state;
                }
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            completed = true;
            started = true;
            state = proposed;
            // Copying and clearing under the lock means each handler runs once, and outside the
            // monitor.
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        Throwable cause = proposed instanceof FailureResult ? ((FailureResult) proposed).cause : null;
        CompletionHandlerError handlerError = null;
        // Every handler runs even if an earlier one throws: the first throwable becomes the cause
        // of a CompletionHandlerError, and later ones are suppressed on it.
        for (CompletionCallback handler : toRun) {
            try {
                handler.invoke(cause);
            } catch (Throwable t) {
                if (handlerError == null) {
                    handlerError = new CompletionHandlerError("Exception in completion handler " + handler + " for " + this, t);
                } else {
                    handlerError.addSuppressed(t);
                }
            }
        }
        Object parent = parentHandle;
        CompletionTarget owner = parent instanceof ChildLink ? ((ChildLink) parent).owner() : null;
        // Cancellations are never reported. For example, a job whose ChildLink points to a
        // CompletionTarget parent fails with an IOException: the parent's default childCancelled
        // fails the parent and returns true, so handleJobException is skipped.
        if (cause != null && !(cause instanceof CancellationException) && !handlesErrors() && (owner == null || !owner.childCancelled(cause))) {
            handleJobException(cause);
        }
        handleCompletedResult(proposed);
        // Handler failures surface only after the hooks have run; by default cancelCoroutineScope
        // rethrows, so tryComplete throws instead of returning.
        if (handlerError != null) {
            cancelCoroutineScope(handlerError);
        }
        return proposed;
    }

    /** Hook run with the final state after resumeWith completed the job. */
    public void afterResume(Object state) {
    }

    /** Handles a failure that no parent took. */
    public void handleJobException(Throwable cause) {
    }

    /** Hook run with the final state. */
    public void handleCompletedResult(Object state) {
    }

    /** Handles a failure thrown by a completion handler. */
    public void cancelCoroutineScope(CompletionHandlerError cause) {
        throw cause;
    }

    public String cancellationName() {
        return "Job was cancelled";
    }

    /** True when this job handles its failures itself instead of handing them to the parent. */
    public boolean handlesErrors() {
        return false;
    }

    /** True when cancelling completes the job at once. */
    public boolean completesOnCancel() {
        return false;
    }

    /** A child failed with the cause; true when this job took it (and is cancelled by it). */
    public boolean childCancelled(Throwable cause) {
        // A child's cancellation is accepted without touching this job; any other cause fails this
        // job, but only while it is still active.
        if (cause instanceof CancellationException) {
            return true;
        }
        tryComplete(new FailureResult(cause), true);
        return true;
    }

    private CancellationException newCancellation(Throwable cause) {
        CancellationException e = new CancellationException(cancellationName());
        e.initCause(cause);
        return e;
    }

    @Override
    public final synchronized boolean isActive() {
        // A job that has not started is new, and a completed job is never active.
        return started && !completed;
    }

    @Override
    public final synchronized boolean isCancelled() {
        // Any failure counts as cancelled, not only a CancellationException.
        return completed && state instanceof FailureResult;
    }

    public final synchronized boolean isCompleted() {
        return completed;
    }

    @Override
    public final synchronized boolean start() {
        if (started) {
            return false;
        }
        started = true;
        // Replaces the inactive Empty with an active one; after completion started is already
        // true, so start returns false.
        state = new Empty(true);
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
        // A job already complete keeps its state: tryComplete only completes an active job here.
        tryComplete(new FailureResult(cause != null ? cause : new CancellationException(cancellationName())), true);
    }

    @Override
    public final CancellationException getCancellationException() {
        // Returns the failure as a CancellationException, wrapping any other cause; a job that
        // completed normally gets a fresh one, and a job not yet completed throws.
        Object s = state;
        if (s instanceof FailureResult) {
            Throwable cause = ((FailureResult) s).cause;
            return cause instanceof CancellationException ? (CancellationException) cause : newCancellation(cause);
        }
        if (isCompleted()) {
            return new CancellationException("Job has completed normally");
        }
        throw new IllegalStateException("Job is still new or active: " + this);
    }

    @Override
    public final Disposable attachHandle(boolean onCancelling, boolean invokeImmediately, CompletionCallback handler) {
        // Registration and the completed check share the monitor with tryComplete, so with
        // invokeImmediately a handler runs exactly once, either from tryComplete or here.
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return new Disposable() {
                    @Override
                    public void dispose() {
                        synchronized (CompletionTarget.this) {
                            handlers.remove(handler);
                        }
                    }
                };
            }
        }
        if (invokeImmediately) {
            Object s = state;
            handler.invoke(s instanceof FailureResult ? ((FailureResult) s).cause : null);
        }
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final Disposable invokeOnCompletion(Function1 handler) {
        // Adapts a Kotlin Function1; the handler receives the failure cause, or null on success.
        return attachHandle(false, true, handler::invoke);
    }

    @Override
    public final Object awaitResult(SuspendBlock continuation) {
        // A completed job returns its value at once or throws its failure unchecked; otherwise a
        // handler later resumes the continuation with the value or a CaughtFailure, and the caller
        // gets the suspended marker.
        if (isCompleted()) {
            Object s = state;
            if (s instanceof FailureResult) {
                throw ObjectUtils.sneakyThrow(((FailureResult) s).cause);
            }
            return s;
        }
        attachHandle(false, true, cause -> {
            Object done = state;
            continuation.resumeWith(done instanceof FailureResult ? new CaughtFailure(((FailureResult) done).cause) : done);
        });
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final ChildLink registerHandle(ChildJobRef child) {
        // The child is told only when this job fails, not when it completes normally.
        Disposable registration = attachHandle(true, true, cause -> {
            if (cause != null) {
                child.parentCancelled(this);
            }
        });
        return new ChildLink(this, registration);
    }

    @Override
    public String toString() {
        // Shows Cancelled or Completed once the job is complete, otherwise Active if started and
        // New if not.
        return getClass().getSimpleName() + "{" + (isCompleted() ? (isCancelled() ? "Cancelled" : "Completed") : (isActive() ? "Active" : "New")) + "}@" + DebugUtils.hexAddress(this);
    }
}
