package unnamed;

/** Receives a stream read in chunks, on the main thread: the chunks, then its end or failure. */
public interface StreamCallback {
    void onChunk(byte[] chunk);

    /**
     * Comes after the last chunk; a failure is reported through onError instead.
     */
    void onFinish();

    void onError(Exception error);
}
