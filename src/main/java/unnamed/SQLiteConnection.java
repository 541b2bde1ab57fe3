package unnamed;

/**
 * Connection that compiles SQL text into statements and must be closed after use.
 */
public interface SQLiteConnection extends AutoCloseable {
    SQLiteStatement prepare(String sql);
}
