package unnamed;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

/** The player plugin's main-thread handler; runs posted runnables and functions on it. */
public final class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Function0 function) {
        // The function is wrapped as a Runnable, so its return value is dropped.
        handler.post(function::invoke);
    }
}
