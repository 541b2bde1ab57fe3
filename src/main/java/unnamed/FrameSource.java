package unnamed;

import com.beldevex.plezy.libass.AssRender;
import com.beldevex.plezy.libass.AssTrack;

/** The ASS session of the playing media: its libass renderer and track, and the overlay's padding. */
public final class FrameSource {
    public volatile AssRender assRender;
    public volatile AssTrack track;
    public int[] padding;

    /** A padding in overlay pixels as libass margin pixels (the same). */
    public static int scale(int pixels) {
        // One overlay pixel equals one libass margin pixel, so 16 stays 16.
        return pixels;
    }

    /**
     * Makes the ASS text the active track (the renderer is made on first use) and closes the
     * track it replaces; the renderer generation moves on, so frames of the old track are dropped.
     */
    public void load(String content) {
        // The renderer is made on the first load and reused by later ones.
        AssRender render = assRender;
        if (render == null) {
            render = new AssRender();
            assRender = render;
        }
        AssTrack next = new AssTrack(content);
        AssTrack old = track;
        // The swap happens under the renderer's lock, so a reader holding it sees either the old
        // track or the new one.
        render.lock.lock();
        try {
            render.activeTrack = next;
        } finally {
            render.lock.unlock();
        }
        track = next;
        // The generation moves on only after the swap, so frames stamped earlier are dropped as
        // stale.
        render.generation.incrementAndGet();
        if (old != null) {
            // The old track is closed last, after the renderer no longer points at it.
            old.close();
        }
    }

    /** Closes the track and frees the renderer. */
    public void release() {
        AssRender render = assRender;
        AssTrack old = track;
        // Both fields are cleared first, so later readers see null rather than a renderer being
        // freed.
        track = null;
        assRender = null;
        if (render != null) {
            render.lock.lock();
            try {
                // The active track is cleared before the renderer is released.
                render.activeTrack = null;
            } finally {
                render.lock.unlock();
            }
            render.release();
        }
        if (old != null) {
            // The track is closed only after the renderer has let go of it.
            old.close();
        }
    }
}
