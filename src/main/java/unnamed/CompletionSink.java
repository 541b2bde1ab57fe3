package unnamed;

/**
 * Coroutine that is its own job: launch builds one, and complete finishes it with a value.
 */
public class CompletionSink extends BaseCoroutine implements Runnable {
    public CompletionSink(ContinuationOwner parentContext, boolean active) {
        super(parentContext, active);
    }

    /** Starts a lazily created coroutine; an eager one has nothing left to start. */
    @Override
    public void run() {
    }

    /** A launched coroutine's failure that no parent took goes to the thread's uncaught handler. */
    @Override
    public void handleJobException(Throwable cause) {
        DocumentProps.handleException(context, cause);
    }

    /** Completes with the value; false when already completed. */
    public boolean complete(Object value) {
        // A quick check; a completion racing in makes tryComplete throw, which the catch turns
        // into false. If a failure won the race, no throw occurs and true is returned.
        if (isCompleted()) {
            return false;
        }
        try {
            tryComplete(value);
            return true;
        } catch (IllegalStateException alreadyComplete) {
            return false;
        }
    }
}
