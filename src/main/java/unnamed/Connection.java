package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database.
 */
public final class Connection implements DatabaseHandle {
    public final SQLiteDatabase database;

    public Connection(SQLiteDatabase database) {
        this.database = database;
    }

    public CompiledStatement compileStatement(String sql) {
        return new CompiledStatement(database.compileStatement(sql));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
