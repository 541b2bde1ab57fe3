package unnamed;

/**
 * Continuation whose context is its completion's; intercepted() gives the continuation to resume.
 */
public abstract class BaseContinuation extends BaseContinuationImpl {
    private transient Continuation intercepted;

    public BaseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public ContinuationOwner getContext() {
        return completion.getContext();
    }

    /** The continuation to resume; no interceptor is looked up, so this is the continuation itself. */
    public final Continuation intercepted() {
        // Cached on first call; releaseIntercepted clears it, and the next call caches this again.
        Continuation c = intercepted;
        if (c == null) {
            c = this;
            intercepted = c;
        }
        return c;
    }

    @Override
    public void releaseIntercepted() {
        // Drops the cached reference when the state machine ends.
        intercepted = null;
    }
}
