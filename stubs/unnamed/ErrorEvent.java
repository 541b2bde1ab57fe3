// Stand-in for a media3 analytics callback lambda (not in this repository): an event carrying an error.
package unnamed;

public final class ErrorEvent implements ListenerEvent {
    public final EventTime eventTime;
    public final Exception error;
    public final int kind;

    public ErrorEvent(EventTime eventTime, Exception error, int kind) {
        this.eventTime = eventTime;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
