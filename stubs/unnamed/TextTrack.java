// Stand-in for media3's text track output wrapper (not in this repository): forwards one text track and reports its format.
package unnamed;

public final class TextTrack implements SampleOutput {
    public final SampleOutput delegate;
    public final TextTrackListener listener;
    public boolean ended;

    public TextTrack(SampleOutput delegate, TextTrackListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void format(TrackFormat format) {
        if (listener != null) {
            listener.onTextFormat(format);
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
