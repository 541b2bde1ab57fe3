package unnamed;

/** Marks a deferred option write as still to be sent. */
public final class PendingFlag {
    /**
     * Volatile, so a write on one thread is seen by the thread that sends the option.
     */
    public volatile boolean isPending;
}
