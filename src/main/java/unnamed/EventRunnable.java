/*
 * Runnable that, when run, asks the player's event logger for an event time and sends it an
 * EventPayload holding the stored tag, duration and time; kind decides how target is cast, which
 * event code is used and the payload's last argument.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String tag;
    public final long timeMs;
    public final long durationMs;

    public EventRunnable(Object target, String tag, long timeMs, long durationMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
        this.timeMs = timeMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects an EventHolder target and passes 0 as the payload's last argument; every
        // other kind expects a ContextHolder whose listener is a PlayerWrapper and passes 1. A
        // target of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: {
                EventSource listener = ((EventHolder) target).listener;
                String helperTag = InflaterHelper.TAG;
                EventLogger reporter = ((PlayerWrapper) listener).player.eventLogger;
                EventTime eventTime = reporter.createEventTime();
                // The payload takes durationMs before timeMs, the reverse of the constructor's
                // order.
                reporter.sendEvent(eventTime, 1008, new EventPayload(eventTime, this.tag, this.durationMs, this.timeMs, 0));
                return;
            }
            default: {
                PlayerWrapper wrapper = (PlayerWrapper) ((ContextHolder) target).listener;
                String helperTag = InflaterHelper.TAG;
                EventLogger reporter = wrapper.player.eventLogger;
                EventTime eventTime = reporter.createEventTime();
                reporter.sendEvent(eventTime, 1016, new EventPayload(eventTime, this.tag, this.durationMs, this.timeMs, 1));
                return;
            }
        }
    }
}
