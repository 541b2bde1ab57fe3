package unnamed;

/** A thread waiting on a future: a the thread, b the next waiter. */
public final class HeadNode {
    /**
     * A single shared instance. The fields are volatile so that writes show across threads.
     */
    public static final HeadNode SENTINEL = new HeadNode();

    public volatile Thread a;
    public volatile HeadNode b;
}
