package unnamed;

/** State a suspended call keeps across its suspension: the coroutine context it runs in. */
public final class CoroutineContextHolder {
    public final ContinuationOwner context;

    /**
     * Stores the given context unchanged; null is not rejected.
     */
    public CoroutineContextHolder(ContinuationOwner context) {
        this.context = context;
    }
}
