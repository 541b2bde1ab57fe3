/*
 * Sends one of two fixed events through the player's event logger when run. The type given at
 * construction picks the code: type 0 sends 1007, and every other type sends 1012.
 */
package unnamed;

public final class ErrorReportTask implements Runnable {
    public final int eventType;
    public final EventHolder holder;

    public ErrorReportTask(EventHolder eventHolder, Object obj, int eventType) {
        this.eventType = eventType;
        this.holder = eventHolder;
    }

    @Override
    public final void run() {
        int eventType = this.eventType;
        EventHolder eventHolder = this.holder;
        switch (eventType) {
            case 0:
                EventSource eventSource = eventHolder.listener;
                String tag = Tags.TAG;
                // The holder's listener must be a PlayerWrapper, or this cast throws.
                EventLogger eventLogger = ((PlayerWrapper) eventSource).player.eventLogger;
                // The event time is taken when the task runs, not when it was created.
                eventLogger.sendEvent(eventLogger.createEventTime(), 1007, new ListenerAction(17));
                break;
            default:
                EventSource eventSource2 = eventHolder.listener;
                String tag2 = Tags.TAG;
                EventLogger eventLogger2 = ((PlayerWrapper) eventSource2).player.eventLogger;
                eventLogger2.sendEvent(eventLogger2.createEventTime(), 1012, new ListenerAction(17));
                break;
        }
    }
}
