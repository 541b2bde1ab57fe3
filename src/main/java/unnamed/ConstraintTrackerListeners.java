package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A WorkManager constraint tracker's listeners, guarded by lock; tracking stops when the last one leaves. */
public class ConstraintTrackerListeners {
    public final Object lock = new Object();
    /**
     * Keeps registration order, and a listener added twice is stored once.
     */
    public final Set<RegistryListener> listeners = new LinkedHashSet<>();
    public boolean tracking;

    public void stopTracking() {
        tracking = false;
    }
}
