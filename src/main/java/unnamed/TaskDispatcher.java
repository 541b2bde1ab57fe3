package unnamed;

/**
 * Coroutine dispatcher: the context element that decides on which thread coroutines run.
 */
public abstract class TaskDispatcher extends ContextElement {
    /** Context key of the dispatcher. */
    public static final ContextKey KEY = new ContextKey() {
        @Override
        public String toString() {
            return "ContinuationInterceptor";
        }
    };

    public TaskDispatcher() {
        super(KEY);
    }

    /** Runs the block for a coroutine of the context. */
    public abstract void dispatch(ContinuationOwner context, Runnable block);
}
