// Stand-in for media3 ExoTimeoutException (not in this repository): playback stalled past its limit.
package unnamed;

public final class StallCause extends RuntimeException {
    public final int timeoutOperation;
    public final int timeoutMs;

    public StallCause(int timeoutOperation, int timeoutMs) {
        super("Stalled for " + timeoutMs + " ms");
        this.timeoutOperation = timeoutOperation;
        this.timeoutMs = timeoutMs;
    }
}
