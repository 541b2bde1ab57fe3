package unnamed;

/** A value taken and replaced under its own lock. */
public final class PendingSlot {
    public final Object lock = new Object();
    /**
     * Read and replace the value only while holding lock.
     */
    public Object value;
}
