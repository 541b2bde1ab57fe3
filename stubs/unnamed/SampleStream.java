// Stand-in for media3 SampleStream (not in this repository): a stream of samples a renderer reads.
package unnamed;

public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    /** Reads a format (-5), a buffer (-4) or nothing (-3). */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);

    default int getAdjustedFlags() {
        return 0;
    }
}
