package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Registered listeners; ListenerRemover takes one back. */
public class ListenerRegistry {
    /**
     * Copy-on-write: iteration sees a snapshot, so listeners may be removed while others are being
     * notified.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
