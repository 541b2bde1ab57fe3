package unnamed;

import java.io.Closeable;

/**
 * androidx.sqlite's SupportSQLiteOpenHelper: closeable source of a writable SqlDatabase, with a toggle for write-ahead logging.
 */
public interface SupportSQLiteOpenHelper extends Closeable {
    /**
     * The pool asks for this each time it lends a connection.
     */
    Connection getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
