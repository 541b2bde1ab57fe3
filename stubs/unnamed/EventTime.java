// Stand-in for media3 AnalyticsListener.EventTime (not in this repository): when an analytics event happened and for which playback session.
package unnamed;

public final class EventTime {
    public final long realtimeMs;
    public final Integer sessionId;

    public EventTime(long realtimeMs, Integer sessionId) {
        this.realtimeMs = realtimeMs;
        this.sessionId = sessionId;
    }
}
