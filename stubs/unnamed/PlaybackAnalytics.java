// Stand-in for media3 DefaultAnalyticsCollector (not in this repository): stamps player events with an EventTime and hands them to the analytics listeners.
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackAnalytics {
    /** An event that knows which listener callback it is. */
    public interface Event {
        void dispatch(PlayerAnalyticsListener listener);
    }

    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final PlayerHandle player;
    public final MediaPeriodQueueTracker queueTracker = new MediaPeriodQueueTracker();

    public PlaybackAnalytics(PlayerHandle player) {
        this.player = player;
    }

    /** The time of an event of the period being read, tagged with the player's current session. */
    public EventTime readingEventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), player.sessionId());
    }

    public void sendEvent(EventTime eventTime, int eventFlag, Event event) {
        // Flag and time are ignored; listeners are called at once.
        for (Object listener : listeners) {
            if (listener instanceof PlayerAnalyticsListener) {
                event.dispatch((PlayerAnalyticsListener) listener);
            }
        }
    }
}
