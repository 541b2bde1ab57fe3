package unnamed;

import java.io.Closeable;

import kotlin.jvm.functions.Function2;

/**
 * Gives access to a database stream for a block.
 */
public interface StreamAccessor extends Closeable {
    Object withStream(boolean flag, Function2 block, BaseContinuation continuation);
}
