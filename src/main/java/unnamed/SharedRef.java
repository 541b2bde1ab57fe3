package unnamed;

/**
 * A value shared between holders, with a count of the holders that still use it.
 */
public final class SharedRef {
    public final Object value;
    /**
     * Starts at one, for the holder that creates it.
     */
    public int refCount = 1;

    public SharedRef(Object value) {
        this.value = value;
    }

    /** Drops one holder's use. */
    public synchronized void release() {
        refCount--;
    }
}
