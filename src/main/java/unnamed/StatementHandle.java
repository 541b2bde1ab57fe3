package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A prepared SQL statement: bind parameters (1-based), step through rows, read columns (0-based).
 */
public interface StatementHandle extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);

    /**
     * Column indices start at 0, while bind indices start at 1.
     */
    byte[] getBlob(int column);

    int getColumnCount();

    String getColumnName(int column);

    String getText(int column);

    long getLong(int column);

    boolean isNull(int column);

    /**
     * Call reset before stepping the statement again from its first row.
     */
    void reset();

    /** Runs to the next row; false when there is none. */
    boolean step();

    @Override
    void close() throws IOException;
}
