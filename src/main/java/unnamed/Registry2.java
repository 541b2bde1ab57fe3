package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Listeners of a tracked value, guarded by lock; tracking stops when the last one leaves. */
public class Registry2 {
    public final Object lock = new Object();
    public final Set<RegistryListener> listeners = new LinkedHashSet<>();
    public boolean tracking;

    public void stopTracking() {
        tracking = false;
    }
}
