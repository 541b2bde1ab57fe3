package unnamed;

/**
 * A failure thrown by a completion handler.
 */
public final class CompletionHandlerError extends RuntimeException {
    /**
     * cause is the first handler failure; later ones are added to this error as suppressed.
     */
    public CompletionHandlerError(String message, Throwable cause) {
        super(message, cause);
    }
}
