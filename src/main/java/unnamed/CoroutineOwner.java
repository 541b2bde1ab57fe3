package unnamed;

/**
 * Owner of a suspending body that its continuation re-enters when resumed.
 */
public interface CoroutineOwner {
    /** Runs (or resumes) the body with the continuation; returns its value or COROUTINE_SUSPENDED. */
    Object execute(boolean flag, Continuation continuation);
}
