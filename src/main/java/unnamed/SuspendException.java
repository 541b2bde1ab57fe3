package unnamed;

/**
 * Wraps a failure thrown while a coroutine was being started or dispatched; cause is the failure.
 */
public final class SuspendException extends RuntimeException {
    /**
     * Same object as getCause(), kept as a field for direct reads.
     */
    public final Throwable cause;

    public SuspendException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
