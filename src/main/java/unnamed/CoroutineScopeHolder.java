package unnamed;

/** The coroutine context that a flow collector was created in. */
public final class CoroutineScopeHolder {
    public final ContinuationOwner context;

    /**
     * Keeps the context as given; null is not rejected.
     */
    public CoroutineScopeHolder(ContinuationOwner context) {
        this.context = context;
    }
}
