// Stand-in for media3's text track output wrapper (not in this repository): forwards one text track and reports its format.
package unnamed;

public final class TextTrack extends ForwardingSampleOutput {
    public final TextTrackListener listener;
    public boolean ended;

    public TextTrack(SampleOutput delegate, TextTrackListener listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    protected void onFormat(TrackFormat format) {
        if (listener != null) {
            listener.onTextFormat(format);
        }
    }
}
