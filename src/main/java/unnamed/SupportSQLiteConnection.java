package unnamed;

/**
 * Room's SQLiteConnection over an open support database; statements are prepared on db.
 */
public final class SupportSQLiteConnection implements SQLiteConnection {
    public final Connection db;

    public SupportSQLiteConnection(Connection db) {
        this.db = db;
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        throw new UnsupportedOperationException("Statements of a wrapped database are prepared through Connection.compileStatement");
    }

    @Override
    public void close() {
        // Closes the wrapped database itself, not only this wrapper.
        db.database.close();
    }
}
