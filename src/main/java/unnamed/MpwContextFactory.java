/*
 * A Function0 that attaches the given video and overlay surfaces to the mpv player at the core's
 * current window ids, then records those ids on the core as the attached ones.
 */
package unnamed;

import android.view.Surface;

import com.beldevex.mpv.MpvPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The renderer's surface attach of a hand-off: video and overlay surface at the core's window ids. */
public final class MpwContextFactory implements Function0 {
    public final MpvPlayerCore core;
    public final MpvPlayer player;
    public final Surface surface;
    public final Surface overlay;

    public MpwContextFactory(MpvPlayerCore core, MpvPlayer player, Surface surface, Surface overlay) {
        this.core = core;
        this.player = player;
        this.surface = surface;
        this.overlay = overlay;
    }

    @Override
    public Object invoke() {
        player.attachSurfaces(surface, overlay, core.windowId, core.overlayWindowId, null);
        // The attached ids are copied only after attachSurfaces returns, so a throw there leaves
        // the previously recorded ids unchanged.
        core.attachedWindowId = core.windowId;
        core.attachedOverlayWindowId = core.overlayWindowId;
        return Unit.INSTANCE;
    }
}
