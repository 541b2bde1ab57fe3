package unnamed;

/** The sink callback that ForwardingAudioSink puts on its inner sink; kind 8 passes events on to the listener. */
public final class SinkCallback implements SinkListener {
    public final SinkListener listener;
    public final int kind;
    public final ForwardingAudioSink owner;

    public SinkCallback(SinkListener listener, int kind, ForwardingAudioSink owner) {
        this.listener = listener;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReconfigureNeeded() {
        // Passed on unchanged.
        listener.onReconfigureNeeded();
    }

    @Override
    public void onPositionDiscontinuity() {
        // A discontinuity re-anchors the position estimate on the next buffer.
        owner.startPtsUs = Long.MIN_VALUE;
        // Both owner fields are cleared so that neither keeps a value from before the jump.
        owner.positionBaseUs = Long.MIN_VALUE;
        // The listener hears of the discontinuity only after the owner's position state is reset.
        listener.onPositionDiscontinuity();
    }

    @Override
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The arguments are passed on as they are.
        listener.onUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}
