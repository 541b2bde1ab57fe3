package unnamed;

/**
 * androidx.sqlite's SupportSQLiteDatabase: an open database connection that statements are prepared on.
 */
public interface SupportSQLiteDatabase {
}
