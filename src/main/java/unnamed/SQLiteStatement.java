package unnamed;

/**
 * A prepared SQL statement: bind its parameters (1-based), step through the result rows and read
 * their columns (0-based). Close it when done.
 */
public interface SQLiteStatement extends AutoCloseable {
    /**
     * Parameter indexes start at 1; the column indexes below start at 0.
     */
    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindBlob(int index, byte[] value);

    /** Runs the statement to its next row; false when there is none left. */
    boolean step();

    /** Same as step. */
    default boolean moveNext() {
        // An alias: overriding step changes both.
        return step();
    }

    long getLong(int column);

    String getText(int column);

    /** Same as getText. */
    default String getString(int column) {
        return getText(column);
    }

    byte[] getBlob(int column);

    int getColumnCount();

    String getColumnName(int column);

    /** Clears the stepping so the statement runs again from its first row. */
    void reset();

    @Override
    void close();
}
