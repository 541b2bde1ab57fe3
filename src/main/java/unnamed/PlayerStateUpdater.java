/*
 * Handles completion of a pause request on playerCore. It receives a ResultWrapper and, on
 * failure, restores the blocked and desired-paused flags saved in snapshot. If the core is
 * released or uninitialized, it replaces the result with a cancellation failure. It publishes the
 * new pause value only when the generation still matches, then forwards the possibly replaced
 * result to callback. Every read of activeGeneration holds playerCore.stateLock.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class PlayerStateUpdater implements Function1 {
    @Override
    public final Object invoke(Object argument) {
        PauseIntent intent = snapshot;
        ResultWrapper result = (ResultWrapper) argument;
        // Rollback uses the original result, so the replacement made below never triggers it. It
        // restores only while activeGeneration still equals the snapshot's generation, so state
        // set under another generation is kept.
        if (result.value instanceof CaughtFailure && intent != null) {
            synchronized (playerCore.stateLock) {
                if (playerCore.activeGeneration == intent.generation) {
                    playerCore.userBlocked = intent.previousBlocked;
                    playerCore.desiredPaused = intent.previousDesiredPaused;
                }
            }
        }
        Object rawResult = result.value;
        // Even a successful result becomes a failure here, which blocks the pause update and is
        // what callback receives.
        if (playerCore.released || !playerCore.initialized) {
            CancellationException notAvailable = new CancellationException("MPV core unavailable");
            rawResult = new CaughtFailure(notAvailable);
        }
        // Defaults to true, so updates without a snapshot skip the generation check.
        boolean generationMatch = true;
        if (intent != null) {
            synchronized (playerCore.stateLock) {
                generationMatch = playerCore.activeGeneration == intent.generation;
            }
        }
        if (generationMatch && !(rawResult instanceof CaughtFailure) && !playbackFlags.flag && pause != null) {
            playerCore.paused = pause;
            playerCore.pauseRequested = false;
            playerCore.pauseApplied = false;
            if (AppConfig.debug) {
                Log.d("MpvPlayerCore", "Public pause state updated: paused=" + pause);
            }
        }
        if (callback != null) {
            callback.invoke(new ResultWrapper(rawResult));
        }
        return UnitValue.INSTANCE;
    }

    public final PauseIntent snapshot;
    public final MpvPlayerCore playerCore;
    public final PlaybackFlags playbackFlags;
    public final Boolean pause;
    public final Function1 callback;

    public PlayerStateUpdater(PauseIntent snapshot,
                              MpvPlayerCore playerCore,
                              PlaybackFlags playbackFlags,
                              Boolean pause,
                              Function1 callback) {
        this.snapshot = snapshot;
        this.playerCore = playerCore;
        this.playbackFlags = playbackFlags;
        this.pause = pause;
        this.callback = callback;
    }
}
