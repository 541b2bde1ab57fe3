/*
 * Base for statements tied to one SupportSQLiteDatabase connection and SQL text; ensureOpen passes
 * 21 and a message to ErrorReporter.report and throws once closed is set.
 */
package unnamed;

public abstract class AbstractStatement implements StatementHandle {
    public final SupportSQLiteDatabase connection;
    public final String sql;
    public boolean closed;

    public AbstractStatement(SupportSQLiteDatabase connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void ensureOpen() {
        if (this.closed) {
            ErrorReporter.report(21, "statement is closed");
            throw null;
        }
    }
}
