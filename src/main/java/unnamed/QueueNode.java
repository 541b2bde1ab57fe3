package unnamed;

/** Fields of a future that AtomicUpdaters updates: n the result, o the listeners, p the waiters. */
public class QueueNode extends State {
    /**
     * Volatile, so updater-based compare-and-set sees current values across threads.
     */
    public volatile Object n;
    public volatile TailNode o;
    public volatile HeadNode p;
    /** Priority of a waiter: a held lock is displaced only by a node of higher rank. */
    public int rank;
}
