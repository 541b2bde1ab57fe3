package unnamed;

/**
 * Owner of a suspending body that reads values one by one.
 */
public interface SuspendingSource {
    /**
     * Returns the body's value, or COROUTINE_SUSPENDED when it will resume the continuation later.
     */
    Object runWith(Object argument, Continuation continuation);
}
