// Stand-in for a media3 analytics callback lambda (not in this repository): an event carrying one long value.
package unnamed;

public final class LongValueEvent implements ListenerEvent {
    public final EventTime eventTime;
    public final long value;
    public final int kind;

    public LongValueEvent(EventTime eventTime, long value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Calls no listener method.
     */
    @Override
    public void invoke(Object listener) {
    }
}
