// Stand-in for media3 DefaultAnalyticsCollector (not in this repository): stamps analytics events and delivers them to its listeners.
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventLogger {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public EventTime createEventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), null);
    }

    /** Delivers the event to every listener. */
    public void sendEvent(EventTime eventTime, int eventFlag, ListenerEvent event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
