/*
 * When run, replies success with the updated flag to the stored method channel result. Flutter
 * expects a single reply to each call, so each task instance should run once.
 */
package unnamed;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

/** Answers a setStartupPhase call on the UI thread. */
public final class StartupResultTask implements Runnable {
    public final PlezyActivity activity;
    public final MethodChannel.Result result;
    public final boolean updated;

    public StartupResultTask(PlezyActivity activity, MethodChannel.Result result, boolean updated) {
        this.activity = activity;
        this.result = result;
        this.updated = updated;
    }

    @Override
    public void run() {
        result.success(updated);
    }
}
