/*
 * Static state for one shared ConnectivityManager callback: a lock object, the set of requests
 * using it in insertion order, the current network and whether the callback is registered; the
 * class has no instances.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.LinkedHashSet;
import java.util.Set;

/** The one network callback shared by all network constraint requests. */
public final class NetworkCallbackRegistry {
    public static final Object lock = new Object();
    public static final Set<Object> requests = new LinkedHashSet<>();
    public static final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback();
    public static Network currentNetwork;
    public static boolean registered;

    private NetworkCallbackRegistry() {
    }
}
