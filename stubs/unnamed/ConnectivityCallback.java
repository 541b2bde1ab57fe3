// Stand-in for WorkManager's network callback of NetworkRequestConstraintController (not in this repository): registered while the constraint is tracked.
package unnamed;

import android.net.ConnectivityManager;

public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
}
