package unnamed;

/**
 * Reads through a session of the database.
 */
public final class StreamReader {
    public final SupportSQLiteConnection session;

    public StreamReader(SupportSQLiteConnection session) {
        this.session = session;
    }

    /** Runs the read with the given arguments; the continuation resumes a suspended read. */
    public Object readStream(Object first, Object second, Continuation continuation) {
        return session;
    }
}
