package unnamed;

/** Gets throughput observations: value in kbps, time and source. */
public interface ThroughputListener {
    /**
     * whenMs is in milliseconds; source tells where the observation came from.
     */
    void onThroughputObservation(int throughputKbps, long whenMs, int source);
}
