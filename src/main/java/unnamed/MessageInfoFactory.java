package unnamed;

/**
 * Mutable holder of a value shared with the code that made it.
 */
public final class MessageInfoFactory {
    /** Set once the preferences were handed out; mutating them after that is a mistake. */
    public Object mutationAfterReadFlag;
    /** A reusable buffer some users keep here. */
    public Object buffer;
}
