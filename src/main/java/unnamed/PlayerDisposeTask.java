/*
 * Runnable that disposes of an mpv player: it closes the native player and releases the latch,
 * then on success closes the optional resource, clears the core's handle and posts surface and
 * layout cleanup to the main looper. When close throws, it logs a warning, posts a diagnostics
 * task to the main looper instead and skips the rest of the teardown. Both follow-up tasks receive
 * the onDisposed callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldevex.mpv.MpvPlayer;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

public final class PlayerDisposeTask implements Runnable {
    public final MpvPlayer mpvPlayer;
    public final CountDownLatch countDownLatch;
    public final PlayerResource playerResource;
    public final MpvPlayerCore mpvPlayerCore;
    public final Function0 onDisposed;
    public final SurfaceView surfaceView;
    public final SurfaceView surfaceView2;
    public final FrameLayout frameLayout;
    public final ViewGroup viewGroup;

    public PlayerDisposeTask(MpvPlayer mpvPlayer, CountDownLatch countDownLatch, PlayerResource playerResource,
                    MpvPlayerCore mpvPlayerCore, Function0 onDisposed, SurfaceView surfaceView, SurfaceView surfaceView2,
                    FrameLayout frameLayout, ViewGroup viewGroup) {
        this.mpvPlayer = mpvPlayer;
        this.countDownLatch = countDownLatch;
        this.playerResource = playerResource;
        this.mpvPlayerCore = mpvPlayerCore;
        this.onDisposed = onDisposed;
        this.surfaceView = surfaceView;
        this.surfaceView2 = surfaceView2;
        this.frameLayout = frameLayout;
        this.viewGroup = viewGroup;
    }

    @Override
    public final void run() {
        MpvPlayer mpvPlayer = this.mpvPlayer;
        CountDownLatch countDownLatch = this.countDownLatch;
        PlayerResource messageExtractor = this.playerResource;
        MpvPlayerCore mpvPlayerCore = this.mpvPlayerCore;
        Function0 unitVar = this.onDisposed;
        SurfaceView surfaceView = this.surfaceView;
        SurfaceView surfaceView2 = this.surfaceView2;
        FrameLayout frameLayout = this.frameLayout;
        ViewGroup viewGroup = this.viewGroup;
        try {
            mpvPlayer.close();
        } catch (Exception e) {
            Log.w("MpvPlayerCore", "MPV close failed", e);
            new Handler(Looper.getMainLooper()).post(new DiagnosticsTask(mpvPlayerCore, 10, unitVar));
            return;
        } finally {
            // The finally block counts down on success and failure alike, so a thread waiting on
            // the latch is not left blocked; it is released before the resource close and handle
            // reset below.
            countDownLatch.countDown();
        }
        if (messageExtractor != null) {
            messageExtractor.close();
        }
        // The handle is cleared only after a successful native close.
        mpvPlayerCore.handle = null;
        if (AppConfig.debug) {
            Log.d("MpvPlayerCore", "Disposed (native)");
        }
        // Views may be touched only on the main thread, hence the post.
        new Handler(Looper.getMainLooper()).post(new SurfaceCleanupTask(surfaceView, mpvPlayerCore, surfaceView2, frameLayout, viewGroup, unitVar));
    }
}
