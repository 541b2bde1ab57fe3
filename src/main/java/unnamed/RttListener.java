package unnamed;

/** Gets round-trip-time observations: value in ms, time and source. */
public interface RttListener {
    /**
     * rttMs is in milliseconds; source says where the observation came from.
     */
    void onRttObservation(int rttMs, long whenMs, int source);
}
