/*
 * Handles mpv's Boolean answer to a fallback loadfile by posting the work to the session's
 * handler, so session fields are changed on that handler's thread. The file descriptor result is
 * closed first. The handled flag then lets only the first path that sets it go on to fail or
 * confirm the open.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Receives whether mpv accepted the loadfile command of a fallback open, and answers the open. */
public final class LoadfileCallback implements Function1 {
    public final AtomicBoolean handled;
    public final FileDescriptorResult result;
    public final PlaybackSession session;
    public final OpenTimeoutTask timeoutTask;
    public final FallbackRequest request;
    public final MpvPlayerCore player;
    public final Activity activity;
    public final int generation;

    public LoadfileCallback(AtomicBoolean handled, FileDescriptorResult result, PlaybackSession session, OpenTimeoutTask timeoutTask, FallbackRequest request, MpvPlayerCore player, Activity activity, int generation) {
        this.handled = handled;
        this.result = result;
        this.session = session;
        this.timeoutTask = timeoutTask;
        this.request = request;
        this.player = player;
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public Object invoke(Object value) {
        boolean ok = ((Boolean) value).booleanValue();
        session.handlerHost.post(() -> {
            // This runs before the handled check, so the descriptor is released even when this
            // answer arrives after the open was already settled.
            result.close();
            if (!handled.compareAndSet(false, true)) {
                return;
            }
            ((Handler) session.handlerHost.handler).removeCallbacks(timeoutTask);
            // A newer open may have replaced the pending request, so the field is cleared only
            // while it still holds this request.
            if (session.pendingRequest == request) {
                session.pendingRequest = null;
            }
            if (!ok) {
                session.fail(request.callId, player, null, "Failed to load media with MPV fallback");
                return;
            }
            session.usingMpv = true;
            // replied guards the Flutter result so success is sent at most once, even if another
            // path also answers this request.
            if (request.replied.compareAndSet(false, true) && request.result != null) {
                request.result.success(null);
            }
        });
        return Unit.INSTANCE;
    }
}
