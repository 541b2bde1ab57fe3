/*
 * Passes each SampleSink call on unchanged to owner.delegate. The field is read again on every
 * call, so if the delegate is replaced, the next call goes to the new one.
 */
package unnamed;

/** Passes the LATM reader's decoded-ready samples on to LatmTrackOutput's own output. */
public final class SampleForwarder implements SampleSink {
    public final LatmTrackOutput owner;

    public SampleForwarder(LatmTrackOutput owner) {
        this.owner = owner;
    }

    @Override
    public void init(TrackFormat format) {
        owner.delegate.init(format);
    }

    @Override
    public void appendData(ByteReader data, int length, int mode) {
        owner.delegate.appendData(data, length, mode);
    }

    @Override
    public int readFromStream(DataReader input, int length, boolean allowEndOfInput) {
        // Returns the delegate's count as is, with no check or adjustment.
        return owner.delegate.readFromStream(input, length, allowEndOfInput);
    }

    @Override
    public void outputSample(long timeUs, int flags, int size, int offset, EncryptionData encryptionData) {
        owner.delegate.outputSample(timeUs, flags, size, offset, encryptionData);
    }
}
