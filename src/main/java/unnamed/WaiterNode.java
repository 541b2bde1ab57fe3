package unnamed;

/** A thread waiting on a future: a the thread, b the next waiter. */
public final class WaiterNode {
    /**
     * A single shared instance, distinct from every other node.
     */
    public static final WaiterNode SENTINEL = new WaiterNode();

    public volatile Thread a;
    public volatile WaiterNode b;
}
