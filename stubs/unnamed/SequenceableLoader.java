// Stand-in for media3 SequenceableLoader (not in this repository): a loader that loads in sequence.
package unnamed;

public interface SequenceableLoader {
    /** Buffered position in microseconds. */
    long getBufferedPositionUs();

    /** Whether loading is in progress. */
    boolean isLoading();

    /** Next load position in microseconds. */
    long getNextLoadPositionUs();

    /** Continues loading; whether anything started. */
    boolean continueLoading(LoadingInfo loadingInfo);

    /** Re-evaluates the buffer at a position. */
    void reevaluateBuffer(long positionUs);
}
