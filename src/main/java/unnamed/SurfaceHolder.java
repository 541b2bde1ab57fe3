package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface texture's frame flag: set when a new frame is ready to be latched. */
public final class SurfaceHolder {
    /**
     * Atomic so the flag can be set and cleared from different threads without a lock.
     */
    public final AtomicBoolean frameAvailable = new AtomicBoolean(false);
}
