/*
 * Used as a one-argument callback that cancels the held future whenever it is invoked; the cause
 * argument is ignored and Unit is returned.
 */
package unnamed;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler that cancels the future (mode 0: without interrupting).
 */
public final class HandleWrapper implements Function1 {
    public final Future<?> future;
    public final int mode;

    public HandleWrapper(Future<?> future, int mode) {
        this.future = future;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object cause) {
        // Mode 0 cancels without interrupting a running task; any other mode interrupts it.
        future.cancel(mode != 0);
        return Unit.INSTANCE;
    }
}
