package unnamed;

import android.os.Handler;

/**
 * A player's EGL state and the handler of the thread it lives on; close releases the EGL state on
 * that thread and then ends the thread's looper.
 */
public final class PlayerResource implements AutoCloseable {
    public final Handler handler;
    public final EglTextureHolder egl;

    public PlayerResource(Handler handler, EglTextureHolder egl) {
        this.handler = handler;
        this.egl = egl;
    }

    @Override
    public void close() {
        // Posted, so the EGL release runs on the owning thread; close returns before the release
        // has run.
        handler.post(new ScheduledRunner(this, 25));
    }
}
