package unnamed;

/** A render request of the subtitle scheduler: its times and request id. */
public final class FrameTiming {
    public final long timestamp;
    public final long timeNs;
    public final long ptsNs;
    public final long droppedCount;

    /**
     * All four values are fixed at construction.
     */
    public FrameTiming(long timestamp, long timeNs, long ptsNs, long droppedCount) {
        this.timestamp = timestamp;
        this.timeNs = timeNs;
        this.ptsNs = ptsNs;
        this.droppedCount = droppedCount;
    }
}
