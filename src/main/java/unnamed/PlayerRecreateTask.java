/*
 * Deferred task with two behaviours chosen by kind. Kind 0 recovers a PlaybackSession from a
 * failed player. It returns or replies with an error unless the session still matches the captured
 * id, activity and failed player. It then releases the failed player, builds a replacement, and
 * opens it under a 10000 ms deadline. Any other kind passes a result built from the session id,
 * the second value and a position to a HandlerHolder's callback, if one is set.
 */
package unnamed;

import kotlin.Unit;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class PlayerRecreateTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int sessionId;
    public final Object third;

    /**
     * The argument order differs from the field order: first, sessionId, second, third, then kind.
     */
    public PlayerRecreateTask(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.first = obj;
        this.sessionId = i;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlaybackSession owner = (PlaybackSession) this.first;
                final Activity activity = (Activity) this.second;
                final MpvPlayerCore failedPlayer = (MpvPlayerCore) this.third;
                int sessionId = this.sessionId;
                // A session that already has a current player needs no recovery; the pending
                // request is left untouched.
                if (owner.currentPlayer != null) {
                    return Unit.INSTANCE;
                }

                FallbackRequest pending = owner.pendingRequest;
                if (pending == null) {
                    return Unit.INSTANCE;
                }

                int callId = pending.callId;

                // Cleared before the checks, so every path below either replies to the request,
                // hands it on or installs it again.
                owner.pendingRequest = null;
                int currentId = owner.requestCode;
                // Any mismatch means the session has moved on since this task was queued.
                if (sessionId != currentId || owner.activity != activity || !owner.active || owner.player != failedPlayer) {
                    pending.replyError("NOT_INITIALIZED", "Compatible player is no longer available");
                    return Unit.INSTANCE;
                }

                if (!owner.allowRecreate) {
                    // Recreation is not allowed now, so the request goes back with the same
                    // context to be tried later.
                    owner.reschedule(pending, failedPlayer, activity, sessionId);
                    return Unit.INSTANCE;
                }

                HandlerHost localPlaybackClock = owner.handlerHost;
                // Marks recovery in progress and installs the request again, with no callback and
                // no timeout yet.
                owner.recreating = true;
                final FallbackRequest capturedRequest = pending;
                owner.pendingRequest = capturedRequest;
                owner.pendingCallback = null;
                owner.pendingTimeout = null;
                if (owner.player == failedPlayer) {
                    owner.player = null;
                }
                // The failed player is released before the factory runs.
                MpvPlayerCore.release(failedPlayer, true, 2);
                final MpvPlayerCore replacement;
                try {
                    replacement = (MpvPlayerCore) owner.playerFactory.invoke(activity);
                } catch (Exception ex) {
                    // On a factory failure the session is left with no player.
                    owner.fail(callId, null, ex, "Failed to recreate compatible player");
                    return Unit.INSTANCE;
                }

                replacement.eventSink = new FallbackEventRelay(owner, replacement);
                owner.player = replacement;
                // Passed to both the deadline task and the open callback. In the catch below,
                // compareAndSet reports the failure only while the flag is still false, and it
                // cancels the deadline.
                final AtomicBoolean settled = new AtomicBoolean(false);
                final TaskRunner deadlineTask = new TaskRunner(settled, owner, capturedRequest, replacement, 1);
                ((Handler) localPlaybackClock.handler).postDelayed(deadlineTask, 10000L);
                try {
                    owner.recreateInvoker.invoke(replacement, new OpenRequestCallback(owner, settled, deadlineTask, sessionId, activity, replacement, capturedRequest));
                } catch (Exception ex) {
                    if (settled.compareAndSet(false, true)) {
                        ((Handler) localPlaybackClock.handler).removeCallbacks(deadlineTask);
                        owner.fail(callId, replacement, ex, "Failed to recreate compatible player");
                    }
                }
                return Unit.INSTANCE;
            default:
                HandlerHolder stream = (HandlerHolder) this.first;
                Long position = (Long) this.third;
                ResultCallback unwrapped = (ResultCallback) stream.callback;
                // With no callback set, the result is not built or delivered.
                if (unwrapped != null) {
                    unwrapped.onResult(ListBuilders.createResult(this.sessionId, this.second, position));
                }
                return Unit.INSTANCE;
        }
    }
}
