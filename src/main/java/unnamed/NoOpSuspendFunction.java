/*
 * Shared stateless ValueProducer that ignores both its argument and the continuation, and returns
 * Unit immediately.
 */
package unnamed;

import kotlin.Unit;

public final class NoOpSuspendFunction implements ValueProducer {
    public static final NoOpSuspendFunction INSTANCE = new NoOpSuspendFunction();

    @Override
    public final Object produce(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
