/*
 * Serves as the deadline for opening the mpv fallback and fails the session for that open attempt.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Fails the mpv fallback when its core has not initialised in time. */
public final class TimeoutRunnable implements Runnable {
    public final AtomicBoolean completed;
    public final PlaybackSession session;
    public final MpvPlayerCore player;
    public final int openId;

    public TimeoutRunnable(AtomicBoolean completed, PlaybackSession session, MpvPlayerCore player, int openId) {
        this.completed = completed;
        this.session = session;
        this.player = player;
        this.openId = openId;
    }

    @Override
    public void run() {
        // If anything already set the shared flag, the timeout does nothing; otherwise it claims
        // the flag, so later compareAndSet calls find it taken.
        if (completed.compareAndSet(false, true)) {
            session.fail(openId, player, null, "Timed out initializing MPV fallback");
        }
    }
}
