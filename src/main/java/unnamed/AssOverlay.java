package unnamed;

import android.os.Handler;
import android.view.SurfaceHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the ASS atlas renderer on a subtitle overlay surface: made and started (GL thread and
 * frame scheduler) when the surface has a size, resized with it, stopped when it is destroyed.
 */
public final class AssOverlay implements SurfaceHolder.Callback {
    public final SubtitleRenderer view;
    public final FrameSource source;
    public final float frameRate;

    public AssOverlay(SubtitleRenderer view, FrameSource source, float frameRate) {
        this.view = view;
        this.source = source;
        this.frameRate = frameRate;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The first size change creates and starts the renderer; later changes only resize it.
        AtlasRenderer renderer = view.atlas;
        if (renderer == null) {
            renderer = new AtlasRenderer(holder.getSurface(), width, height, source, false, frameRate);
            // The callback is set before start, so it is in place when the GL thread begins.
            renderer.atlas.onFrameCallback = view.preSwapProbe;
            renderer.atlas.start();
            renderer.slots.start();
            view.atlas = renderer;
            return;
        }
        // The size is stored before the message is sent, so the message's handler reads the new
        // values.
        renderer.atlas.width = width;
        renderer.atlas.height = height;
        renderer.atlas.handler.sendEmptyMessage(3);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AtlasRenderer renderer = view.atlas;
        // Cleared first, so no later callback picks up a renderer that is being stopped.
        view.atlas = null;
        if (renderer != null) {
            AssSurfaceGlThread gl = renderer.atlas;
            // The EGL surface is released on its own thread before the surface goes away.
            stop(gl.handler, 4, () -> {
                gl.releaseEgl();
                return Unit.INSTANCE;
            });
            // The slots thread gets its quit message with an action that does nothing.
            stop(renderer.slots.handler, 2, () -> Unit.INSTANCE);
        }
    }

    /** Sends the thread its quit message with the action and waits up to a second for it. */
    public static void stop(Handler handler, int what, Function0 action) {
        RenderRequest request = new RenderRequest(new Object(), action);
        // The message is sent while the monitor is held, so a notify on it cannot happen before
        // the wait starts.
        synchronized (request.monitor) {
            handler.sendMessage(handler.obtainMessage(what, request));
            try {
                // Gives up after one second even if the thread never answers.
                request.monitor.wait(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting further.
                Thread.currentThread().interrupt();
            }
        }
    }
}
