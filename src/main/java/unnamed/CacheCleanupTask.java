/*
 * Runs one of several jobs picked by taskType. Type 1 starts a chain: it posts type 2 on the main
 * looper after a delay, type 2 runs type 3 on a one-thread background executor, and type 3 writes
 * the profile through ProfileWriter. Type 0 is a separate job that clears player diagnostics from
 * shared preferences and marks the UI state as disposed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CacheCleanupTask implements Runnable {
    public final int taskType;
    public final Context context;

    /**
     * The initializer argument is not stored, and this form always starts the chain at type 1.
     */
    public CacheCleanupTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.taskType = 1;
        this.context = context;
    }

    public CacheCleanupTask(Context context, int i) {
        this.taskType = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Handler handler;
        int i = this.taskType;
        Context context = this.context;
        switch (i) {
            case 0:
                try {
                    // commit writes synchronously, and any Throwable is caught, so run returns
                    // normally even if the write fails.
                    context.getSharedPreferences("plezy_runtime_diagnostics", 0).edit().remove("codec_context").remove("channel_count").remove("sample_rate").remove("selected_decoder").remove("passthrough_enabled").remove("downmix_enabled").remove("normalization_enabled").putString("ui_state", "player_disposed").commit();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                Looper mainLooper = Looper.getMainLooper();
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlerCompat.createAsync(mainLooper);
                } else {
                    handler = new Handler(mainLooper);
                }
                // Waits five seconds plus up to one second of random delay
                handler.postDelayed(new CacheCleanupTask(context, 2), 5000 + new Random().nextInt(Math.max(1000, 1)));
                return;
            case 2:
                LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                // Core size 0 with a 0 ms keep-alive lets the single worker thread exit once the
                // queue drains, so nothing has to shut this executor down.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue);
                threadPoolExecutor.execute(new CacheCleanupTask(context, 3));
                return;
            default:
                ProfileWriter.writeProfile(context, new WriteExecutor(2), ProfileWriter.defaultCallback, false);
                return;
        }
    }
}
