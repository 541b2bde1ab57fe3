// Stand-in for WorkManager's NetworkRequestConstraintController (not in this repository): the network-request constraint (API 28+), followed with a network callback while registered. No work spec here asks for it.
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkRequestConstraintController implements ConstraintController {
	public final ConnectivityManager connectivityManager;
	public boolean registered;

	public NetworkRequestConstraintController(ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}
}
