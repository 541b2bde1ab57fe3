// Stand-in for a posted network-state check of an outside library (not in this repository): the callback and the holder of the ConnectivityManager (its context slot).
package unnamed;

public final class NetworkCallbackTask {
	public final NetworkCallback callback;
	public final AudioBecomingNoisyManager holder;

	public NetworkCallbackTask(NetworkCallback callback, AudioBecomingNoisyManager holder) {
		this.callback = callback;
		this.holder = holder;
	}
}
