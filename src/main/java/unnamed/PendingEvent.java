package unnamed;

/**
 * A value waiting to be handled with what belongs to it, and its kind (2: a modifier's mask and
 * its keys).
 */
public final class PendingEvent {
    public final Object first;
    public final Object second;
    /**
     * Decides how first and second are read, because both are untyped.
     */
    public final int kind;

    public PendingEvent(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
