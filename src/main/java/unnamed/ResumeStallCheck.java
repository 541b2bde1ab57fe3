package unnamed;

/**
 * Runs one frame window after playback resumed: when the selected video rendered no frame in that
 * window, it seeks to the current position to restart the decoder and checks the result later.
 */
public final class ResumeStallCheck implements Runnable {
    public final int kind;
    public final long windowMs;
    public final MapViewHost host;

    public ResumeStallCheck(int kind, long windowMs, MapViewHost host) {
        this.kind = kind;
        this.windowMs = windowMs;
        this.host = host;
    }

    @Override
    public void run() {
        MapViewHost host = this.host;
        // Only the check currently registered on the host acts; a replaced one returns without
        // touching state.
        if (host.resumeStallCheck != this) {
            return;
        }
        // Cleared before any exit so that a new check can be registered.
        host.resumeStallCheck = null;
        ExoPlayerEngine engine = host.engine;
        // A released, missing or paused player ends the check with no recovery.
        if (host.released || engine == null || !engine.isPlaying()) {
            host.stallCheckState = 0;
            return;
        }
        engine.verifyThread();
        DecoderCounters counters = engine.videoDecoderCounters;
        // Missing decoder counters count as zero frames.
        int frames = counters != null ? counters.renderedFrames : 0;
        host.stallCheckState = 0;
        // Any change from the baseline means frames were rendered, so no seek is needed.
        if (frames != host.stallBaselineFrames) {
            return;
        }
        long position = engine.currentPosition();
        host.recoveryCount++;
        host.resumeStallRecoveries = host.resumeStallRecoveries + 1;
        host.log("warn", "resume-stall", "No video frames for " + windowMs + "ms after resume — seeking to " + position + "ms");
        engine.seekTo(position);
        StallRecoveryTask confirm = new StallRecoveryTask(frames, windowMs, host);
        host.stallRecoveryInFlight = confirm;
        // Waits at least one second, or the window if longer: a 500 ms window waits 1000 ms.
        host.handler.postDelayed(confirm, Math.max(1000L, windowMs));
    }
}
