package unnamed;

/** Base and maximum retry delay in milliseconds for one priority. */
public final class BackoffConfig {
    public final long baseDelay;
    public final long maxDelay;

    public BackoffConfig(long baseDelay, long maxDelay) {
        // Both in milliseconds; nothing checks that baseDelay is at most maxDelay.
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }
}
