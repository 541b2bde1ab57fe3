// Stand-in for media3 SequenceableLoader (not in this repository): a loader that loads in sequence.
package unnamed;

public interface SequenceableLoader {
    /** Buffered position in microseconds. */
    long f();

    /** Whether loading is in progress. */
    boolean j();

    /** Next load position in microseconds. */
    long m();

    /** Continues loading; whether anything started. */
    boolean q(TimeSpanKey loadingInfo);

    /** Re-evaluates the buffer at a position. */
    void w(long positionUs);
}
