/*
 * Adapts an Android SQLiteDatabase to the SupportSQLiteDatabase interface by passing SQL straight
 * to it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database.
 */
public final class Connection implements SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public Connection(SQLiteDatabase database) {
        this.database = database;
    }

    public FrameworkSQLiteStatement compileStatement(String sql) {
        // Each call compiles a new statement and wraps it, with no caching.
        return new FrameworkSQLiteStatement(database.compileStatement(sql));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
