/*
 * Runs when opening media with a fallback player takes too long. The shared opened flag lets only
 * the first path to claim it proceed. If this task claims it, it clears the session's pending
 * request and open id where they still belong to this request, notifies the session and replies
 * OPEN_TIMEOUT. It then either fails the open or schedules a player recreation, depending on how
 * much of the session still matches.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenTimeoutTask implements Runnable {
    public final AtomicBoolean opened;
    public final PlaybackSession owner;
    public final FallbackRequest expectedPlayer;
    public final MpvPlayerCore source;
    public final int index;
    public final Activity activity;

    public OpenTimeoutTask(AtomicBoolean atomicBoolean, PlaybackSession playbackSession, FallbackRequest playerSurface, MpvPlayerCore mpvPlayerCore, int i, Activity activity) {
        this.opened = atomicBoolean;
        this.owner = playbackSession;
        this.expectedPlayer = playerSurface;
        this.source = mpvPlayerCore;
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean z = false;
        // compareAndSet turns the timeout into a no-op if the open already finished or another
        // path claimed the flag.
        if (this.opened.compareAndSet(false, true)) {
            // Compared by identity before clearing, so a newer request that replaced this one is
            // left in place.
            boolean isCurrentRequest = this.owner.pendingRequest == this.expectedPlayer;
            if (isCurrentRequest) {
                this.owner.pendingRequest = null;
            }
            this.owner.onOpenTimeout(this.source, this.expectedPlayer);
            Integer pendingCallId = this.owner.activeOpenId;
            int callId = this.expectedPlayer.callId;
            // activeOpenId is cleared only while it still equals this request's call id; a null or
            // different id belongs to another open.
            if (pendingCallId != null && pendingCallId == callId) {
                z = true;
            }
            if (z) {
                this.owner.activeOpenId = null;
            }
            FallbackRequest fallbackRequest = this.expectedPlayer;
            fallbackRequest.replyError("OPEN_TIMEOUT", "Timed out opening media with compatible player");
            // Fails the open only when this request was current and the session still has the same
            // call id, request code, activity, active state and player it had when the task was
            // scheduled.
            if (isCurrentRequest && this.expectedPlayer.callId == this.owner.currentOpenId && this.index == this.owner.requestCode && this.owner.activity == this.activity && this.owner.active && this.owner.player == this.source) {
                this.owner.fail(this.expectedPlayer.callId, null, null, "Timed out opening media with MPV fallback");
                return;
            }
            // When only the session context still matches, a PlayerRecreateTask is posted on the
            // session's handler instead of failing.
            if (this.index == this.owner.requestCode && this.owner.activity == this.activity && this.owner.active && this.owner.player == this.source) {
                this.owner.handlerHost.post(new PlayerRecreateTask(this.owner, this.index, this.activity, this.source, 0));
            }
        }
    }
}
