/*
 * SurfaceHolder callback whose kind picks how the target is treated. Kind 0 casts the target to
 * MapViewHost and mostly logs surface events. Any other kind casts it to MpvPlayerCore and manages
 * its OSD surface: creation stores the surface and bumps counters, a size change requests a
 * redraw, and destruction clears the surface and then releases or suspends output.
 */
package unnamed;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final int kind;
    public final PlaybackSurface target;

    public SurfaceCallback(PlaybackSurface playbackSurface, int kind) {
        this.kind = kind;
        this.target = playbackSurface;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        String message;
        switch (this.kind) {
            case 0:
                PlaybackSurface playbackSurface = this.target;
                surfaceHolder.getClass();
                // The log text is built from width and height with the "Changed: " prefix and the
                // "x" separator.
                message = StatsUtil.formatPair(width, height, "Changed: ", "x");
                ((MapViewHost) playbackSurface).log("debug", "surface", message);
                return;
            default:
                PlaybackSurface playbackSurface2 = this.target;
                surfaceHolder.getClass();
                ((MpvPlayerCore) playbackSurface2).requestRedraw(true);
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                PlaybackSurface playbackSurface = this.target;
                surfaceHolder.getClass();
                // Creation is skipped while surfaceReady is already set, so onSurfaceCreated is
                // not called again on a repeated callback.
                if (!((MapViewHost) playbackSurface).surfaceReady) {
                    ((MapViewHost) this.target).log("debug", "surface", "Created");
                    ((MapViewHost) this.target).onSurfaceCreated();
                }
                break;
            default:
                PlaybackSurface playbackSurface2 = this.target;
                surfaceHolder.getClass();
                // A disposed core ignores new surfaces entirely.
                if (!((MpvPlayerCore) playbackSurface2).disposed) {
                    MpvPlayerCore mpvPlayerCore = (MpvPlayerCore) this.target;
                    Surface surface = surfaceHolder.getSurface();
                    // An invalid Surface is stored as null, so later code sees no usable surface.
                    if (!surface.isValid()) {
                        surface = null;
                    }
                    mpvPlayerCore.osdSurface = surface;
                    MpvPlayerCore mpvPlayerCore2 = (MpvPlayerCore) this.target;
                    mpvPlayerCore2.surfaceCreateCount = mpvPlayerCore2.surfaceCreateCount + 1;
                    if (AppConfig.debug) {
                        Log.d("MpvPlayerCore", "OSD surface created");
                    }
                    MpvPlayerCore mpvPlayerCore3 = (MpvPlayerCore) this.target;
                    mpvPlayerCore3.osdRedrawCount = mpvPlayerCore3.osdRedrawCount + 1;
                    // The native notification is sent only when both mpvHandle and getHandle() are
                    // non-null.
                    if (((MpvPlayerCore) this.target).mpvHandle != null && ((MpvPlayerCore) this.target).getHandle() != null) {
                        ((MpvPlayerCore) this.target).sendCommand("osdSurfaceCreated");
                    }
                    // When osdWidth and osdHeight differ, a PlayerCallback of kind 5 is handed to
                    // the core's post method.
                    if (!ObjectUtils.equal(((MpvPlayerCore) this.target).osdWidth, ((MpvPlayerCore) this.target).osdHeight)) {
                        MpvPlayerCore mpvPlayerCore4 = (MpvPlayerCore) this.target;
                        mpvPlayerCore4.post(new PlayerCallback(mpvPlayerCore4, 5));
                    }
                }
                break;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                PlaybackSurface playbackSurface = this.target;
                surfaceHolder.getClass();
                ((MapViewHost) playbackSurface).log("debug", "surface", "Destroyed");
                break;
            default:
                surfaceHolder.getClass();
                if (AppConfig.debug) {
                    Log.d("MpvPlayerCore", "OSD surface destroyed");
                }
                ((MpvPlayerCore) this.target).osdSurface = null;
                // A disposed core releases its OSD, and a live core with an mpv handle suspends
                // output tagged "osdSurfaceDestroyed". Without a handle, nothing more happens.
                if (((MpvPlayerCore) this.target).disposed) {
                    ((MpvPlayerCore) this.target).releaseOsd();
                } else if (((MpvPlayerCore) this.target).mpvHandle != null) {
                    ((MpvPlayerCore) this.target).suspendOutput("osdSurfaceDestroyed", false);
                }
                break;
        }
    }
}
