package unnamed;

import android.view.Surface;

/**
 * A user of a holder's surface; its owner is handed a new surface, or null when the surface goes
 * away.
 */
public final class SurfaceListener {
    /** Draws into a surface. */
    public interface Owner {
        /**
         * Called with the new surface, or with null once the surface is gone.
         */
        void setSurface(Surface surface);
    }

    public final Owner owner;

    public SurfaceListener(Owner owner) {
        this.owner = owner;
    }
}
