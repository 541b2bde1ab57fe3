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
        return pixels;
    }
}
