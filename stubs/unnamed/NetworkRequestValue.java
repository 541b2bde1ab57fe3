// Stand-in for WorkManager's NetworkRequestCompat (not in this repository): the network request a work item needs, or null.
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestValue {
	public final NetworkRequest networkRequest;

	public NetworkRequestValue(NetworkRequest networkRequest) {
		this.networkRequest = networkRequest;
	}
}
