package unnamed;

/** A metadata track's output: passes everything on and reports the track's format to the listener. */
public final class WrappedTrackOutput implements SampleOutput {
    public final SampleOutput delegate;
    public final FrameSource trackCallback;
    public final TrackEventListener listener;

    public WrappedTrackOutput(SampleOutput delegate, FrameSource trackCallback, TrackEventListener listener) {
        this.delegate = delegate;
        this.trackCallback = trackCallback;
        this.listener = listener;
    }

    @Override
    public void format(TrackFormat format) {
        if (listener != null) {
            listener.onTrackFormat(format);
        }
        delegate.format(format);
    }

    @Override
    public void writeBytes(ByteSink data, int length, int offset) {
        delegate.writeBytes(data, length, offset);
    }

    @Override
    public int readFrom(DataReader input, int length, boolean allowEndOfInput) {
        return delegate.readFrom(input, length, allowEndOfInput);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
