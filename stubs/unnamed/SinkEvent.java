// Stand-in for a media3 audio sink callback lambda (not in this repository): an audio output event chosen by kind.
package unnamed;

public final class SinkEvent implements ListenerEvent {
    public final int kind;

    public SinkEvent(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing; the media3 lambda calls the listener.
     */
    @Override
    public void invoke(Object listener) {
    }
}
