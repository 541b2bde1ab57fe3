package unnamed;

/**
 * A connection session over an open database; statements are prepared on db.
 */
public final class StreamAdapter implements SQLiteConnection {
    public final Connection db;

    public StreamAdapter(Connection db) {
        this.db = db;
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        throw new UnsupportedOperationException("Statements of a wrapped database are prepared through Connection.compileStatement");
    }

    @Override
    public void close() {
        db.database.close();
    }
}
