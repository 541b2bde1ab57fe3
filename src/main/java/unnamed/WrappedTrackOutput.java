package unnamed;

/** A metadata track's output: passes everything on and reports the track's format to the listener. */
public final class WrappedTrackOutput extends ForwardingSampleOutput {
    public final FrameSource trackCallback;
    public final TrackEventListener listener;

    public WrappedTrackOutput(SampleOutput delegate, FrameSource trackCallback, TrackEventListener listener) {
        super(delegate);
        this.trackCallback = trackCallback;
        this.listener = listener;
    }

    /**
     * Only the listener is told here, and only when one was given. With a null listener, format
     * changes reach nobody here.
     */
    @Override
    protected void onFormat(TrackFormat format) {
        if (listener != null) {
            listener.onTrackFormat(format);
        }
    }
}
