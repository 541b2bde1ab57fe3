package unnamed;

/** A listener of a future with its executor, in a linked list. */
public final class TailNode {
    /**
     * Shared marker node; its task and executor are null.
     */
    public static final TailNode SENTINEL = new TailNode(null, null);

    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public TailNode next;

    public TailNode(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
