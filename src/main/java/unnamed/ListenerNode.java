package unnamed;

/** A listener of a future with its executor, in a linked list. */
public final class ListenerNode {
    /**
     * One shared instance with null task and executor, recognised by identity.
     */
    public static final ListenerNode SENTINEL = new ListenerNode(null, null);

    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
