/*
 * Wraps a framework SQLiteStatement so callers bind parameters and close it through one object.
 * Each bind and the close call pass straight to the wrapped statement, and parameters use the same
 * 1-based index the framework uses.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.io.Closeable;

/**
 * androidx.sqlite's FrameworkSQLiteStatement: a compiled statement of a framework database.
 */
public final class FrameworkSQLiteStatement implements Closeable {
    public final SQLiteStatement sqliteStatement;

    public FrameworkSQLiteStatement(SQLiteStatement sqliteStatement) {
        this.sqliteStatement = sqliteStatement;
    }

    public void bindBlob(int index, byte[] value) {
        sqliteStatement.bindBlob(index, value);
    }

    public void bindLong(int index, long value) {
        sqliteStatement.bindLong(index, value);
    }

    public void bindNull(int index) {
        sqliteStatement.bindNull(index);
    }

    public void bindString(int index, String value) {
        sqliteStatement.bindString(index, value);
    }

    @Override
    public void close() {
        sqliteStatement.close();
    }
}
