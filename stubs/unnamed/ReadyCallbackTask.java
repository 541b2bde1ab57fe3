// Stand-in for media3 ExoTimeoutException (not in this repository): an operation timed out.
package unnamed;

public final class ReadyCallbackTask extends RuntimeException {
    public final int timeoutOperation;
    public final int timeoutMs;

    public ReadyCallbackTask(int timeoutOperation, int timeoutMs) {
        super("Timeout of operation " + timeoutOperation + " after " + timeoutMs + " ms");
        this.timeoutOperation = timeoutOperation;
        this.timeoutMs = timeoutMs;
    }
}
