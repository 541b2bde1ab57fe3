/*
 * Runnable that forwards a stored exception to the player's event logger, with kind choosing which
 * event is sent. Each run builds a fresh event time from the logger, wraps that time and the error
 * in an ErrorEvent, and sends it under a fixed event id.
 */
package unnamed;

public final class ErrorReporter2 implements Runnable {
    public final int kind;
    public final EventHolder dispatcher;
    public final Exception error;

    public ErrorReporter2(EventHolder eventHolder, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = eventHolder;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 sends event id 1029 with ErrorEvent flag 0.
            case 0:
                // The holder's listener must be a PlayerWrapper, or this cast throws
                // ClassCastException.
                PlayerWrapper playerWrapper = (PlayerWrapper) this.dispatcher.listener;
                Exception error = this.error;
                String tag = Tags.TAG;
                EventLogger eventLogger = playerWrapper.player.eventLogger;
                EventTime eventTime = eventLogger.createEventTime();
                ErrorEvent errorEvent = new ErrorEvent(eventTime, error, 0);
                eventLogger.sendEvent(eventTime, 1029, errorEvent);
                break;
            // Any other kind sends event id 1014 with flag 1.
            default:
                PlayerWrapper playerWrapper2 = (PlayerWrapper) this.dispatcher.listener;
                Exception error2 = this.error;
                String tag2 = Tags.TAG;
                EventLogger eventLogger2 = playerWrapper2.player.eventLogger;
                EventTime eventTime2 = eventLogger2.createEventTime();
                ErrorEvent errorEvent2 = new ErrorEvent(eventTime2, error2, 1);
                eventLogger2.sendEvent(eventTime2, 1014, errorEvent2);
                break;
        }
    }
}
