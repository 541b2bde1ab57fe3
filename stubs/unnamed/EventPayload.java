// Stand-in for a media3 analytics callback lambda (not in this repository): a decoder-initialised event.
package unnamed;

public final class EventPayload implements ListenerEvent {
    public final EventTime eventTime;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;
    public final int kind;

    public EventPayload(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs, int kind) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
        this.kind = kind;
    }

    /**
     * Does nothing here, unlike media3, where the event calls the listener's decoder-initialized
     * callback.
     */
    @Override
    public void invoke(Object listener) {
    }
}
