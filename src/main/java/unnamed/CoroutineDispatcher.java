package unnamed;

/** Context element that says on which thread a coroutine of the context runs. */
public abstract class CoroutineDispatcher extends ContextElement {
    /** The key of the dispatcher in a context. */
    public static final ContextKey Key = new ContextKey() {
        @Override
        public String toString() {
            return "CoroutineDispatcher";
        }
    };

    protected CoroutineDispatcher() {
        // Every dispatcher shares the one Key, so a context holds at most one of them.
        super(Key);
    }

    /** Runs block on this dispatcher's thread. */
    public abstract void dispatch(ContinuationOwner context, Runnable block);
}
