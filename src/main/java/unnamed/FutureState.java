package unnamed;

/** Fields of a future that UnsafeAccess updates: n the value, o the listeners, p the waiters. */
public class FutureState {
    /**
     * Volatile so writes made through UnsafeAccess are visible to all threads.
     */
    public volatile Object n;
    public volatile ListenerNode o;
    public volatile WaiterNode p;
}
