// Stand-in for a network-state callback of an outside library (not in this repository): told the state of the active network.
package unnamed;

public interface NetworkCallback {
	void onCapabilities(Object networkState);
}
