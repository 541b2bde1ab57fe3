package unnamed;

/**
 * Coroutine of a scoped block: its outcome resumes the caller's continuation.
 */
public class ChildJob extends BaseCoroutine {
    public final Continuation uCont;

    public ChildJob(Continuation uCont, ContinuationOwner context) {
        super(context, true);
        this.uCont = uCont;
    }

    /** Handles a failure of this job; true when taken care of. */
    public boolean handleException(Throwable exception) {
        // Returns false, so the failure is left to the default handling.
        return false;
    }

    /** Completes the job with the state (a value or a FailureResult). */
    public final void completeWith(Object state) {
        tryComplete(state);
    }

    /** Hook run after the block ended without suspending. */
    public void afterCompletion() {
    }

    @Override
    public void afterResume(Object state) {
        // A FailureResult goes on as a CaughtFailure with the same cause; any other state goes
        // through unchanged.
        uCont.resumeWith(state instanceof FailureResult ? new CaughtFailure(((FailureResult) state).cause) : state);
    }
}
