package unnamed;

import java.io.Closeable;

/**
 * Closeable source of a writable SqlDatabase, with a toggle for write-ahead logging.
 */
public interface FileStream extends Closeable {
    Connection getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
