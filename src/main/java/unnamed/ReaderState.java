package unnamed;

/**
 * Where a SupportSQLitePooledConnection stopped while reading.
 */
public final class ReaderState {
    /**
     * Starts at 0; it is a plain int, so reads from another thread need outside ordering.
     */
    public int position;
}
