package unnamed;

/**
 * Scope of coroutines: the context that coroutines launched in it inherit.
 */
public interface CoroutineScope {
    /**
     * Coroutines launched here start from this context plus their own.
     */
    ContinuationOwner getCoroutineContext();
}
