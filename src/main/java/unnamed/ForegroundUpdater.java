package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Moves a running worker to the foreground with its notification.
 */
public final class ForegroundUpdater {
    /** Holder of the executor foreground updates run on. */
    public static final class Owner {
        public final Object serialExecutor;

        public Owner(Object serialExecutor) {
            this.serialExecutor = serialExecutor;
        }
    }

    public final Owner owner;

    public ForegroundUpdater(Owner owner) {
        this.owner = owner;
    }

    /** Shows the notification for the work; this host has no foreground service, so nothing is shown. */
    public Object applyForeground(UUID id, ForegroundDetails info, Context context) {
        // Always null whatever id, info and context are given.
        return null;
    }
}
