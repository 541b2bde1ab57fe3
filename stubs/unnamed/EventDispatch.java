// Stand-in for a media3 analytics callback lambda (not in this repository): an event carrying an audio track configuration.
package unnamed;

public final class EventDispatch implements ListenerEvent {
    public final EventTime eventTime;
    public final AudioOutputFormat config;
    public final int kind;

    public EventDispatch(EventTime eventTime, AudioOutputFormat config, int kind) {
        this.eventTime = eventTime;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
