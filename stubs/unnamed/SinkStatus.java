// Stand-in for media3 AudioSink's output state (not in this repository).
package unnamed;

public final class SinkStatus {
    public final boolean configured;
    public final boolean playing;

    public SinkStatus(boolean configured, boolean playing) {
        this.configured = configured;
        this.playing = playing;
    }
}
