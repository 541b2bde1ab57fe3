// Stand-in for a network type listener (not in this repository): told of network type changes.
package unnamed;

public interface StateListener {
    void onNetworkTypeChanged(int networkType);
}
