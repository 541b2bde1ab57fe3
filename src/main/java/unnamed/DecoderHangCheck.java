/*
 * A delayed check that acts only if it is still the host's current check and the session it was
 * made for has not rendered. It first tries the software decoder. If that is not taken, it falls
 * back to mpv at the current position.
 */
package unnamed;

/** Fires when a video decoder rendered no first frame in time; tries the software decoder, then mpv. */
public final class DecoderHangCheck implements Runnable {
    public final int sessionId;
    public final MapViewHost host;
    public final String decoderName;

    public DecoderHangCheck(int sessionId, MapViewHost host, String decoderName) {
        this.sessionId = sessionId;
        this.host = host;
        this.decoderName = decoderName;
    }

    @Override
    public void run() {
        MapViewHost host = this.host;
        // The host holds only its latest check, so a replaced check does nothing.
        if (host.decoderHangCheck != this) {
            return;
        }
        // Cleared before any other test, so this check acts at most once.
        host.decoderHangCheck = null;
        // Stops if the host is released, a newer session has started, a frame has rendered, or no
        // URL is left.
        if (host.released || sessionId != host.currentSessionId || host.renderStarted || host.currentUrl == null) {
            return;
        }
        host.log("warn", "decoder-hang", "No frame from " + decoderName + " after 5000ms");
        if (host.trySoftwareDecoder("decoder hang: " + decoderName)) {
            return;
        }
        ExoPlayerEngine engine = host.engine;
        // Without an engine, playback resumes as if playWhenReady were true.
        host.fallbackToMpv(sessionId, host.currentUrl, host.currentPositionMs(), engine != null ? engine.getPlayWhenReady() : true, "Decoder " + decoderName + " rendered no frame");
    }
}
