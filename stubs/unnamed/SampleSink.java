// Stand-in for media3 TrackOutput as the LATM path names it (not in this repository): receives a track's format, sample bytes and sample boundaries.
package unnamed;

public interface SampleSink {
    void init(TrackFormat format);

    void appendData(ByteReader data, int length, int mode);

    int readFromStream(DataReader input, int length, boolean allowEndOfInput);

    void outputSample(long timeUs, int flags, int size, int offset, EncryptionData encryptionData);
}
