package unnamed;

/**
 * Holds the object that one of several users works on: a stream read in chunks (stream, size,
 * skip, cancelled), a query's bound arguments, a loader's owner, a spell checker or a file stream
 * (target).
 */
public final class StreamHolder {
    public Object target;
    public Object owner;
    public Object boundQuery;
    public Object spellChecker;
    /** The stream read in chunks of at most size bytes, after skipping skip bytes. */
    public Object stream;
    public int size;
    public long skip;
    /**
     * Volatile so a cancel set on one thread is seen by the thread reading chunks.
     */
    public volatile boolean cancelled;

    public StreamHolder() {
    }

    /**
     * Only target is set; the other fields keep their defaults of null, 0 and false.
     */
    public StreamHolder(Object target) {
        this.target = target;
    }
}
