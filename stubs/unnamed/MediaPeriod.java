// Stand-in for media3 MediaPeriod (not in this repository): one period of media being loaded and played.
package unnamed;

public interface MediaPeriod extends SequenceableLoader {
    /** Selects tracks; returns the position actually used. */
    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    /** Throws a pending preparation error. */
    void e();

    /** Adjusts a seek position with seek parameters. */
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    /** Discards buffered media. */
    void h();

    /** Seeks; returns the new position. */
    long seekToUs(long positionUs);

    void prepare(MediaPeriodCallback callback, long positionUs);

    TrackGroupArray getTrackGroups();

    /** Reads a discontinuity, or the unset time. */
    long readDiscontinuity();

    /** Discards the buffer up to a position. */
    void discardBuffer(long positionUs, boolean toKeyframe);
}
