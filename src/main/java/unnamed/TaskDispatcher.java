package unnamed;

/**
 * Coroutine dispatcher: the context element that decides on which thread coroutines run.
 */
public abstract class TaskDispatcher extends CoroutineDispatcher {
    /** Context key of the dispatcher (the same key as every CoroutineDispatcher's). */
    public static final ContextKey KEY = CoroutineDispatcher.Key;

    /**
     * Adds no state; subclasses decide which threads run coroutines.
     */
    public TaskDispatcher() {
    }
}
