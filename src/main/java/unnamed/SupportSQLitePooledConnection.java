package unnamed;

/**
 * Room's SupportSQLitePooledConnection: the connection a pool lends to a block, over a support
 * SQLite connection (session).
 */
public final class SupportSQLitePooledConnection {
    /**
     * The pool builds a new session for each call, so this one is not shared between calls.
     */
    public final SupportSQLiteConnection session;

    public SupportSQLitePooledConnection(SupportSQLiteConnection session) {
        this.session = session;
    }

    /** Runs the read with the given arguments; the continuation resumes a suspended read. */
    public Object readStream(Object first, Object second, Continuation continuation) {
        return session;
    }
}
