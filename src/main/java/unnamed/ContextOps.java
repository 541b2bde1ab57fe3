package unnamed;

import android.content.Context;

/**
 * Small static helpers: null-safe equality and hash codes, and the row count of a connection's
 * last change.
 */
public final class ContextOps {
    private ContextOps() {
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same as areEqual. */
    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    /** The value's hash code, 0 for null. */
    public static int hashCodeOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** Same as hashCodeOf. */
    public static int hashOf(Object value) {
        return hashCodeOf(value);
    }

    /** The app's work manager. */
    public static WorkTaskParams of(Context context) {
        return WorkTaskParams.getInstance(context);
    }

    /** The number of rows that the connection's last INSERT, UPDATE or DELETE changed. */
    public static int changes(SQLiteConnection session) {
        // changes() reports on this same connection, so it must run right after the write and
        // before any other write.
        SQLiteStatement statement = session.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            // Closed even when step fails, so the statement is never left open.
            statement.close();
        }
    }
}
