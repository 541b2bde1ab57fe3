/*
 * When run, hands one observation (value, timestamp, source) to a listener. Kind 0 calls
 * RttListener.onRttObservation; any other kind calls ThroughputListener.onThroughputObservation
 * with the same three values.
 */
package unnamed;

public final class ObservationRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final long timestamp;
    public final Object listener;
    public final int source;

    /**
     * Parameter order (value, source, kind, timestamp, listener) differs from the field order, so
     * callers must pass source second and kind third.
     */
    public ObservationRunnable(int value, int source, int kind, long timestamp, Object listener) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
        this.timestamp = timestamp;
        this.source = source;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            default: {
                ThroughputListener throughputListener = (ThroughputListener)this.listener;
                long l = this.timestamp;
                n = this.source;
                throughputListener.onThroughputObservation(this.value, l, n);
                return;
            }
            case 0: 
        }
        RttListener rttListener = (RttListener)this.listener;
        long l = this.timestamp;
        n = this.source;
        rttListener.onRttObservation(this.value, l, n);
    }
}
