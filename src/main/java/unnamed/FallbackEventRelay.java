package unnamed;

import java.util.Map;

/** Passes the mpv fallback core's events and property changes on to the ExoPlayer plugin's Dart side. */
public final class FallbackEventRelay implements EventSink {
    /**
     * player is compared by identity with core, so each relay serves exactly one core.
     */
    public final PlaybackSession session;
    public final MpvPlayerCore core;

    public FallbackEventRelay(PlaybackSession session, MpvPlayerCore core) {
        this.session = session;
        this.core = core;
    }

    @Override
    public void send(String event, Map payload) {
        // Events of a core that is no longer the session's fallback are dropped.
        if (session.player == core) {
            session.events.emit(event, payload);
        }
    }

    @Override
    public void sendProperty(String name, Object value, String format) {
        // The same identity check as send: property changes of a replaced core are dropped.
        if (session.player == core) {
            // updateProperty takes the value first, then the name.
            session.updateProperty(value, name);
        }
    }
}
