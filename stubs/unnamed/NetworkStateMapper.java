// Stand-in for a network-state mapper of an outside library (not in this repository): null for no network, else its capabilities.
package unnamed;

import android.net.NetworkCapabilities;

public final class NetworkStateMapper {
	private NetworkStateMapper() {
	}

	public static Object fromCapabilities(NetworkCapabilities capabilities) {
		return capabilities;
	}
}
