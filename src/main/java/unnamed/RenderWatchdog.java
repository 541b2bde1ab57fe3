/*
 * A Runnable that re-posts itself every second on the host's handler to see whether video frames
 * have rendered. It stops once frames appear. When type 2 tracks exist but none is selected, or
 * when playback has run 8 s or more with such tracks and no frames, it tries a software decoder
 * and, failing that, falls back to mpv with the current URL and position; the stall path tries
 * attemptFallback in between. It ends silently once the host's session id changes or the engine is
 * gone.
 */
package unnamed;

public final class RenderWatchdog implements Runnable {
    /**
     * The counters object captured at scheduling time; comparing by reference tells whether the
     * engine still uses the same counters.
     */
    public final DecoderCounters expectedFrame;
    public final int initialRenderedCount;
    public final int sessionId;
    public final MapViewHost player;

    public RenderWatchdog(int sessionId, MapViewHost player, DecoderCounters expectedFrame, int initialRenderedCount) {
        this.sessionId = sessionId;
        this.player = player;
        this.expectedFrame = expectedFrame;
        this.initialRenderedCount = initialRenderedCount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExoPlayerEngine engine;
        MapViewHost mapViewHost = this.player;
        // A stale session or a missing engine ends this watchdog without posting it again.
        if (this.sessionId != mapViewHost.currentSessionId || (engine = mapViewHost.engine) == null) {
            return;
        }
        engine.verifyThread();
        DecoderCounters exoPlayerEngine = engine.videoDecoderCounters;
        DecoderCounters expected = this.expectedFrame;
        int renderedDelta = 0;
        int rendered = 0;
        // With the same counters object, only frames rendered since scheduling count: an initial
        // count of 10 with 13 now gives 3, which clears the watchdog. A different counters object
        // counts all of its frames. When both are null, the delta stays 0.
        if (exoPlayerEngine == expected) {
            if (exoPlayerEngine != null) {
                rendered = exoPlayerEngine.renderedFrames;
            }
            renderedDelta = rendered - this.initialRenderedCount;
        } else if (exoPlayerEngine != null) {
            renderedDelta = exoPlayerEngine.renderedFrames;
        }

        if (renderedDelta > 0) {
            mapViewHost.log("debug", "watchdog", renderedDelta + " frames rendered, cleared");
            mapViewHost.stopWatchdog();
            return;
        }

        long frameDelta = System.currentTimeMillis();

        // The stall timer only runs while playing
        if (!engine.isPlaying()) {
            // Pulling lastStateChangeMs to now makes the stall duration 0 while not playing, so
            // the 8 s count starts over.
            mapViewHost.lastStateChangeMs = frameDelta;
        }

        long stallDuration = frameDelta - mapViewHost.lastStateChangeMs;
        TrackGroupList tracks = engine.currentTracks().groups;
        tracks.getClass();
        boolean hasSelectedVideo = false;
        // Looks for a selected group of type 2, the kind the log messages call video.
        for (Object item : tracks) {
            TracksGroup entry = (TracksGroup) item;
            if (entry.group.type == 2 && entry.isSelected()) {
                hasSelectedVideo = true;
                break;
            }
        }

        boolean hasAnyVideo = false;
        for (Object item : engine.currentTracks().groups) {
            TracksGroup entry = (TracksGroup) item;
            if (entry.group.type == 2) {
                hasAnyVideo = true;
                break;
            }
        }
        // Tracks present but none selected are acted on at once, with no 8 s wait.
        if (hasAnyVideo && !hasSelectedVideo) {

            mapViewHost.log("warn", "watchdog", "Video track deselected — triggering fallback");
            mapViewHost.stopWatchdog();
            // A true result from trySoftwareDecoder ends the run here. Otherwise mpv is tried;
            // with no URL nothing further happens, and the watchdog stays stopped.
            if (mapViewHost.trySoftwareDecoder("watchdog: video track deselected")) {
                return;
            }
            String videoPath = mapViewHost.currentUrl;
            if (videoPath != null) {
                // The current position and the play-when-ready flag carry over to the fallback.
                long elapsedTimeMs = engine.getCurrentPosition();
                boolean isLive = engine.getPlayWhenReady();
                mapViewHost.fallbackToMpv(this.sessionId, videoPath, elapsedTimeMs, isLive, "Video track present but no decoder available");
                return;
            }
            return;
        }

        // For example, lastStateChangeMs at 1000 and now at 9500 give 8500, which escalates; 7900
        // would only re-check a second later.
        if (stallDuration >= 8000) {

            boolean playing = engine.isPlaying();
            // If playback stopped or there are no type 2 tracks, the run falls through and is
            // posted again.
            if (playing && hasAnyVideo) {
                mapViewHost.log("warn", "watchdog", "0 frames rendered after " + stallDuration + "ms — triggering fallback");
                mapViewHost.stopWatchdog();

                // Each step runs only when the previous one returns false: software decoder first,
                // then attemptFallback, then mpv.
                if (!mapViewHost.trySoftwareDecoder("watchdog: black screen after " + stallDuration + "ms")) {
                    if (!mapViewHost.attemptFallback("black screen after " + stallDuration + "ms")) {
                        String videoPath = mapViewHost.currentUrl;
                        if (videoPath != null) {
                            long elapsedTimeMs = engine.getCurrentPosition();
                            boolean isLive = engine.getPlayWhenReady();
                            mapViewHost.fallbackToMpv(this.sessionId, videoPath, elapsedTimeMs, isLive, "Black screen detected: 0 video frames rendered after " + stallDuration + "ms");
                            return;
                        }
                        return;
                    }

                    return;
                }

                return;
            }
        }

        // No decision was reached, so the check runs again after 1000 ms. Every escalation path
        // stops the watchdog and returns before this line.
        mapViewHost.handler.postDelayed(this, 1000L);
    }
}
