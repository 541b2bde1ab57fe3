package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

/**
 * Room's SupportSQLiteConnectionPool: lends the block a connection over the open helper's writable
 * database (the helper is held as holder.target).
 */
public final class SupportSQLiteConnectionPool implements ConnectionPool {
    public final StreamHolder holder;

    /**
     * holder.target must be a SupportSQLiteOpenHelper: close and withStream both cast it and throw
     * ClassCastException otherwise.
     */
    public SupportSQLiteConnectionPool(StreamHolder streamHolder) {
        this.holder = streamHolder;
    }

    /**
     * Closing the pool closes the open helper.
     */
    @Override
    public final void close() throws IOException {
        ((SupportSQLiteOpenHelper) this.holder.target).close();
    }

    @Override
    public final Object withStream(boolean flag, Function2 block, BaseContinuation baseContinuation) {
        SupportSQLiteOpenHelper openHelper = (SupportSQLiteOpenHelper) this.holder.target;
        // Each call acquires the stream again and wraps it for reading; the flag argument is
        // ignored.
        return block.invoke(new SupportSQLitePooledConnection(new SupportSQLiteConnection(openHelper.getWritableDatabase())), baseContinuation);
    }
}
