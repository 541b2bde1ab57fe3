/*
 * Handles the result of starting a fallback player for a playback session. It lets at most one
 * caller proceed and cancels the pending timeout. It then either resumes the open on the new
 * player or throws away a player whose start is no longer wanted. The shared AtomicBoolean, the
 * session's generation counter and currentOpenId decide which of these paths runs.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class OpenFallbackCallback implements Function1 {
    public final AtomicBoolean completed;
    public final PlaybackSession session;
    public final TimeoutRunnable timeoutTask;
    public final int generation;
    public final MpvPlayerCore player;
    public final int requestId;
    public final FallbackRequest request;
    public final Activity activity;

    public OpenFallbackCallback(AtomicBoolean completed, PlaybackSession session, TimeoutRunnable timeoutTask, int generation,
            MpvPlayerCore player, int requestId, FallbackRequest request, Activity activity) {
        this.completed = completed;
        this.session = session;
        this.timeoutTask = timeoutTask;
        this.generation = generation;
        this.player = player;
        this.requestId = requestId;
        this.request = request;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        // Only the first caller to flip the flag from false to true goes on. Any later call
        // returns at once.
        if (!this.completed.compareAndSet(false, true)) {
            return Unit.INSTANCE;
        }
        PlaybackSession session = this.session;
        TimeoutRunnable timeoutRunnable = this.timeoutTask;
        ((Handler) session.handlerHost.handler).removeCallbacks(timeoutRunnable);
        int generation = this.generation;
        int currentGeneration = session.requestCode;
        MpvPlayerCore player = this.player;
        // The player is still wanted only if no newer generation has begun and the session still
        // points at this player. In every other case the player is released below.
        if (generation == currentGeneration && session.player == player) {
            if (!booleanValue) {
                session.fail(this.requestId, null, null, "Failed to initialize MPV fallback");
                return Unit.INSTANCE;
            }
            session.usingMpv = true;
            session.initializing = false;
            session.fallbackReady = true;
            FallbackRequest pending = session.pendingRequest;
            // A request that was queued while the player was starting takes priority over the one
            // captured here. It is cleared so it is not replayed.
            FallbackRequest request = pending != null ? pending : this.request;
            if (pending != null) {
                session.pendingRequest = null;
            }
            // A newer open call has replaced this request, so the caller gets an error instead of
            // playback.
            if (request.callId != session.currentOpenId) {
                request.replyError("OPEN_SUPERSEDED", "A newer media open replaced this request");
                return Unit.INSTANCE;
            }
            player.setPlayWhenReady(request.retry);
            session.attachPlayer(player);
            session.openWith(request, player, this.activity, generation);
            return Unit.INSTANCE;
        }
        // The generation is stale but the session still refers to this player, so the reference is
        // cleared before release.
        if (session.player == player) {
            session.player = null;
        }
        MpvPlayerCore.release(player, true, 2);
        return Unit.INSTANCE;
    }
}
