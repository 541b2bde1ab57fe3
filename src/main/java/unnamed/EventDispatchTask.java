/*
 * Forwards an audio output format to the player's event logger as one of two events chosen by
 * mode. Mode zero sends event 1032 with an EventDispatch tagged 1; any other mode sends 1031
 * tagged 0. Each run creates a fresh event time.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final int mode;
    public final EventHolder owner;
    public final AudioOutputFormat payload;

    public EventDispatchTask(EventHolder instance, AudioOutputFormat handler, int eventId) {
        this.mode = eventId;
        this.owner = instance;
        this.payload = handler;
    }

    public final void run() {
        int mode = this.mode;
        AudioOutputFormat payload = this.payload;
        EventHolder owner = this.owner;

        switch (mode) {
            case 0: {
                EventSource source = owner.listener;
                String tag = Tags.TAG;

                // The listener must be a PlayerWrapper; any other EventSource fails this cast with
                // ClassCastException.
                EventLogger logger = ((PlayerWrapper) source).player.eventLogger;

                EventTime time = logger.createEventTime();

                logger.sendEvent(time, 1032, new EventDispatch(time, payload, 1));
                return;
            }
            default: {
                EventSource source = owner.listener;
                String tag = Tags.TAG;

                EventLogger logger = ((PlayerWrapper) source).player.eventLogger;

                EventTime time = logger.createEventTime();

                logger.sendEvent(time, 1031, new EventDispatch(time, payload, 0));
                return;
            }
        }
    }
}
