/*
 * Passes audio state changes to a handler built on a given looper, and keeps a second handler on
 * the main looper for a delayed task. setPaused stores the new flag and, once initialized is true,
 * hands it to dispatchState. dispatchState posts a single task when both flags are true, and
 * otherwise posts a work task and a delayed main-thread task that share one AtomicBoolean.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudioStateController {
    public final Object context;
    public final Object workHandler;
    public final Object mainHandler;
    public boolean initialized;
    public boolean paused;

    public AudioStateController(Context context, Looper looper) {
        // Stores the application context rather than the context that was passed in, and binds the
        // work handler to the caller's looper.
        this.context = new ContextHolder(context.getApplicationContext(), 27);
        this.workHandler = new HandlerHolder(new Handler(looper, null));
        this.mainHandler = new HandlerHolder(new Handler(Looper.getMainLooper(), null));
    }

    public void dispatchState(boolean initialized, boolean paused) {
        HandlerHolder workHandler = (HandlerHolder) this.workHandler;
        boolean bothSet = initialized && paused;
        if (bothSet) {
            workHandler.post(new DispatchTask(this, initialized, paused));
            return;
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(true);
        HandlerHolder mainHandler = (HandlerHolder) this.mainHandler;
        // Both tasks receive the same flag, which starts as true, so the main-thread task, queued
        // 1000 ms later, and the work task share that state.
        mainHandler.handler.postDelayed(new TimeoutTask(this, 2, atomicBoolean), 1000);
        workHandler.post(new StateTask(this, atomicBoolean, initialized, paused));
    }

    public void setPaused(boolean paused) {
        // Calls with an unchanged value do nothing. Before initialization the flag is only stored.
        // setPaused(true) leads to dispatchState(true, true) and takes the single-task path.
        if (this.paused != paused) {
            this.paused = paused;
            if (((Boolean) this.initialized).booleanValue()) {
                dispatchState(true, paused);
            }
        }
    }

    public AudioStateController(Context context, String workHandler, PendingEvent mainHandler, boolean initialized, boolean paused) {
        Objects.requireNonNull(mainHandler);
        this.context = context;
        this.workHandler = workHandler;
        this.mainHandler = mainHandler;
        this.initialized = initialized;
        this.paused = paused;
    }
}
