package unnamed;

/** A sample output that passes everything on to its delegate; subclasses hear of each format first. */
public abstract class ForwardingSampleOutput implements SampleOutput {
    public final SampleOutput delegate;

    protected ForwardingSampleOutput(SampleOutput delegate) {
        this.delegate = delegate;
    }

    /** Called with each format before it is passed on. */
    protected abstract void onFormat(TrackFormat format);

    @Override
    public void format(TrackFormat format) {
        // onFormat runs before the delegate sees the format; if it throws, the delegate never gets
        // it.
        onFormat(format);
        delegate.format(format);
    }

    @Override
    public void writeBytes(ByteSink data, int length, int offset) {
        // Arguments pass on in the same order, length before offset.
        delegate.writeBytes(data, length, offset);
    }

    @Override
    public int readFrom(DataReader input, int length, boolean allowEndOfInput) {
        // Returns the delegate's count unchanged.
        return delegate.readFrom(input, length, allowEndOfInput);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
