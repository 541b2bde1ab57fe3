package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Work sent to a render thread: the thread runs action, then notifies the waiters on monitor.
 */
public final class RenderRequest {
    /**
     * Waiters must hold monitor to wait on it, as Object.wait requires.
     */
    public final Object monitor;
    public final Function0 action;

    public RenderRequest(Object monitor, Function0 action) {
        this.monitor = monitor;
        this.action = action;
    }
}
