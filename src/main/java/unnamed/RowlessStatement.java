/*
 * Statement for SQL that yields no rows, backed by a FrameworkSQLiteStatement compiled from the
 * connection at construction. Bind calls run ensureOpen and then forward to the compiled
 * statement. step() executes it and always reports no row. Every column accessor except
 * getColumnCount fails through ErrorReporter with code 21 and "no row".
 */
package unnamed;

import java.io.IOException;

public final class RowlessStatement extends AbstractStatement {
    public final FrameworkSQLiteStatement statement;

    public RowlessStatement(Connection connection, String sql) {
        super(connection, sql);
        // getClass() forces a NullPointerException for a null connection or sql; it runs only
        // after the superclass constructor.
        connection.getClass();
        sql.getClass();
        this.statement = connection.compileStatement(sql);
    }

    @Override
    public final void bindBlob(int col, byte[] value) {
        ensureOpen();
        this.statement.bindBlob(col, value);
    }

    @Override
    public final void bindLong(int col, long value) {
        ensureOpen();
        this.statement.bindLong(col, value);
    }

    @Override
    public final void bindNull(int col) {
        ensureOpen();
        this.statement.bindNull(col);
    }

    @Override
    public final void bindText(int col, String value) {
        // The null check comes before ensureOpen, so null text fails with NullPointerException
        // even on a closed statement.
        value.getClass();
        ensureOpen();
        this.statement.bindString(col, value);
    }

    @Override
    public final void close() throws IOException {
        // closed is set only after the compiled statement closes, so it stays false if close
        // throws.
        this.statement.close();
        this.closed = true;
    }

    @Override
    public final byte[] getBlob(int col) {
        ensureOpen();
        ErrorReporter.throwError(21, "no row");
        // throw null ends the method for the compiler after throwError; if it is reached, it
        // throws NullPointerException.
        throw null;
    }

    @Override
    public final int getColumnCount() {
        ensureOpen();
        return 0;
    }

    @Override
    public final String getColumnName(int col) {
        ensureOpen();
        ErrorReporter.throwError(21, "no row");
        throw null;
    }

    @Override
    public final String getText(int col) {
        ensureOpen();
        ErrorReporter.throwError(21, "no row");
        throw null;
    }

    @Override
    public final long getLong(int col) {
        ensureOpen();
        ErrorReporter.throwError(21, "no row");
        throw null;
    }

    @Override
    public final boolean isNull(int col) {
        ensureOpen();
        ErrorReporter.throwError(21, "no row");
        throw null;
    }

    /**
     * Does nothing and skips the open check.
     */
    @Override
    public final void reset() {
    }

    /**
     * Each call executes the statement again, and the false return tells row loops that no row is
     * available.
     */
    @Override
    public final boolean step() {
        ensureOpen();
        this.statement.sqliteStatement.execute();
        return false;
    }
}
