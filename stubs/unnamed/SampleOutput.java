// Stand-in for media3 TrackOutput (not in this repository): receives one track's format, sample bytes and sample metadata.
package unnamed;

public interface SampleOutput {
    void format(TrackFormat format);

    void writeBytes(ByteSink data, int length, int offset);

    int readFrom(DataReader input, int length, boolean allowEndOfInput);

    void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData);

    default void sampleData(int length, ByteSink data) {
        writeBytes(data, length, 0);
    }

    default void setDurationUs(long durationUs) {
    }
}
