// Stand-in for media3 MediaPeriod (not in this repository): one period of media being loaded and played.
package unnamed;

public interface MediaPeriod extends SequenceableLoader {
    /** Selects tracks; returns the position actually used. */
    long d(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    /** Throws a pending preparation error. */
    void e();

    /** Adjusts a seek position with seek parameters. */
    long g(long positionUs, SeekParameters seekParameters);

    /** Discards buffered media. */
    void h();

    /** Seeks; returns the new position. */
    long i(long positionUs);

    void n(MediaPeriodCallback callback, long positionUs);

    TrackGroups o();

    /** Reads a discontinuity, or the unset time. */
    long r();

    /** Discards the buffer up to a position. */
    void t(long positionUs, boolean toKeyframe);
}
