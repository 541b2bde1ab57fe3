package unnamed;

/** A time window in milliseconds. */
public final class TimeSpan {
    public final long startMs;
    public final long endMs;

    /**
     * The bounds are not checked, so endMs may be below startMs.
     */
    public TimeSpan(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
