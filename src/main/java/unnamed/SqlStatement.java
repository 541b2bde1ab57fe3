package unnamed;

/** Binds arguments of a compiled SQL statement by 1-based position. */
public interface SqlStatement {
    /**
     * Index 1 is the first parameter, so 0 is not a valid index.
     */
    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
