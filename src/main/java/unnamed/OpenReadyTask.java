/*
 * Finishes a fallback recreation once the new mpv core reports whether it loaded. It races a
 * deadline task through the shared settled flag, then either fails the pending open or attaches
 * the core and opens the request's media in it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runs on the handler thread when a recreated mpv core has finished loading. */
public final class OpenReadyTask implements Runnable {
    public final AtomicBoolean settled;
    public final PlaybackSession session;
    public final TaskRunner deadlineTask;
    public final int generation;
    public final Activity activity;
    public final MpvPlayerCore player;
    public final boolean ready;
    public final FallbackRequest request;

    public OpenReadyTask(AtomicBoolean settled, PlaybackSession session, TaskRunner deadlineTask, int generation, Activity activity, MpvPlayerCore player, boolean ready, FallbackRequest request) {
        this.settled = settled;
        this.session = session;
        this.deadlineTask = deadlineTask;
        this.generation = generation;
        this.activity = activity;
        this.player = player;
        this.ready = ready;
        this.request = request;
    }

    @Override
    public void run() {
        // The deadline may have answered first; then this result is dropped.
        if (!settled.compareAndSet(false, true)) {
            return;
        }
        ((Handler) session.handlerHost.handler).removeCallbacks(deadlineTask);
        session.recreating = false;
        // A newer core supersedes this one once session.requestCode has moved on. For example,
        // generation 3 against requestCode 4 after another fallback started is reported as a
        // failure.
        if (!ready || session.player != player || generation != session.requestCode) {
            session.fail(request.callId, player, null, "Failed to recreate compatible player");
            return;
        }
        session.attachPlayer(player);
        session.openWith(request, player, activity, generation);
    }
}
