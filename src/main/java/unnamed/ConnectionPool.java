package unnamed;

import java.io.Closeable;

import kotlin.jvm.functions.Function2;

/**
 * Room's ConnectionPool: lends a database connection to a block (withStream).
 */
public interface ConnectionPool extends Closeable {
    /**
     * Returns the block's result, or a suspension marker when it finishes later through
     * continuation.
     */
    Object withStream(boolean flag, Function2 block, BaseContinuation continuation);
}
