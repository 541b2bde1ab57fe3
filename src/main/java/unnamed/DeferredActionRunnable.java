/*
 * Defers one of four actions, chosen by action and applied to target with flag. Action 0 updates
 * the player engine's skip-silence setting, 1 hands flag to a host's callback, 2 replies flag to a
 * Flutter result, and any other value checks the load task and may continue loading. The
 * constructors that take an activity or an IOException ignore that argument and fix action at 2 or
 * 3.
 */
package unnamed;

import android.util.Log;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;

public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final boolean flag;

    public DeferredActionRunnable(PlezyActivity activity, MethodChannel.Result result, boolean flag) {
        this.action = 2;
        this.target = result;
        this.flag = flag;
    }

    public DeferredActionRunnable(Object target, boolean flag, int action) {
        this.action = action;
        this.target = target;
        this.flag = flag;
    }

    public DeferredActionRunnable(StreamHolder holder, IOException error, boolean flag) {
        this.action = 3;
        this.target = holder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                PlayerWrapper player = (PlayerWrapper) ((EventHolder)this.target).listener;
                String deviceInfo = Util.DEVICE_INFO;
                ExoPlayerEngine engine = player.player;
                // Only a real change is stored and announced as event 23, so setting the current
                // value again sends nothing.
                if(engine.skipSilenceEnabled != this.flag) {
                    engine.skipSilenceEnabled = this.flag;
                    engine.listeners.sendEvent(23, new SkipSilenceChangedEvent(this.flag));
                }
                return;
            }
            case 1: {
                CallbackHost host = (CallbackHost)this.target;
                BooleanCallback callback = host.callback;
                // With no callback registered, the flag is dropped.
                if(callback != null) {
                    callback.onResult(this.flag);
                }
                return;
            }
            case 2: {
                MethodChannel.Result result = (MethodChannel.Result)this.target;
                boolean value = this.flag;
                Object lock = PlezyActivity.startupLock;
                try {
                    result.success(Boolean.valueOf(value));
                }
                catch(Throwable e) {
                    // Any failure of the reply is logged and swallowed, so it never escapes run.
                    Log.w("PlezyActivity", "Startup phase reply failed");
                }
                return;
            }
            default: {
                Loader handle = ((LoaderHost)((StreamHolder)this.target).owner).handle;
                handle.getClass();
                LoadTask task = (LoadTask)handle.task;
                ErrorReporter.checkState(task.prepared);
                // Loading continues only when flag is true and the task has no pending error;
                // otherwise run does nothing more.
                if(this.flag && task.pendingError == null) {
                    task.continueLoading();
                    return;
                }
            }
        }
    }
}
