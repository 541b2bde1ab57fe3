package unnamed;

/** Told when recreating a compatible player for a fallback request failed. */
public interface PlayerFallbackHandler {
    /**
     * requestId names the open whose pending request is answered with the failure.
     */
    void reportFailure(int requestId, MpvPlayerCore player, Throwable error, String message);
}
