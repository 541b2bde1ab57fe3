// Stand-in for the network type listener of media3's DefaultBandwidthMeter (not in this repository): the meter whose estimate follows network type changes.
package unnamed;

public final class StateListener {
    public final DefaultBandwidthMeter watcher;

    public StateListener(DefaultBandwidthMeter watcher) {
        this.watcher = watcher;
    }
}
