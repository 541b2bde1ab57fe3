package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A backend handle kept by PooledSurfaceProvider for reuse: while idle it waits in the owner's
 * pending set; destroy() releases the handle for good.
 */
public final class RecycledSurface extends CryptoType {
    public final CryptoType handle;
    public final AtomicLong stamp;
    public final PooledSurfaceProvider owner;
    public final boolean reusable;
    public final AudioLogger logger;
    public boolean idle;

    public RecycledSurface(CryptoType handle, AtomicLong stamp, PooledSurfaceProvider owner, boolean reusable, AudioLogger logger) {
        this.handle = handle;
        this.stamp = stamp;
        this.owner = owner;
        this.reusable = reusable;
        this.logger = logger;
    }

    /** Returns the handle to the owner for reuse, or releases it when it cannot be reused. */
    @Override
    public void release() {
        // Only one idle handle is kept, so a release while owner.current is set destroys its
        // handle.
        if (reusable && owner.current == null) {
            // idle marks this surface as parked in owner.current.
            idle = true;
            owner.current = this;
            return;
        }
        destroy();
    }

    public void destroy() {
        // idle is cleared before release, so the surface no longer counts as idle.
        idle = false;
        handle.release();
        if (logger != null) {
            // Logging is skipped when no logger was given.
            logger.log("debug", "audio", "Released pooled output handle");
        }
    }
}
