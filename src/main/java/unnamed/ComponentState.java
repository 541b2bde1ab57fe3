package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared state of the renderer components; the counter tells them a reset happened. */
public final class ComponentState {
    /**
     * Starts at 0. Being atomic, it can be incremented and read from any thread without a lock.
     */
    public final AtomicInteger resetCounter = new AtomicInteger();
}
