package unnamed;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Base of the state-machine continuations: resumeWith runs invokeSuspend and hands the outcome to
 * the completion, walking up the chain without recursion.
 */
public abstract class BaseContinuationImpl implements Continuation, Serializable {
    public final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    /** Runs the state machine; returns the value, or COROUTINE_SUSPENDED. */
    public abstract Object invokeSuspend(Object result);

    /** A fresh instance bound to the completion and the receiver value. */
    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Called when the state machine ends, to release an intercepted continuation. */
    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuationImpl current = this;
        Object param = result;
        // Walks up the completion chain in a loop instead of by recursion, so deep chains do not
        // grow the stack.
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // Suspended: a later resumeWith continues from this point.
                    return;
                }
            } catch (Throwable t) {
                // A thrown exception becomes a CaughtFailure that is passed up as the outcome.
                outcome = new CaughtFailure(t);
            }
            // Released before moving on, whether the step succeeded or failed.
            current.releaseIntercepted();
            if (next instanceof BaseContinuationImpl) {
                current = (BaseContinuationImpl) next;
                param = outcome;
            } else {
                // A null completion ends the chain, and the outcome is dropped.
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
