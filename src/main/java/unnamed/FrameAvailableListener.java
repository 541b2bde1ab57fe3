/*
 * Callback for SurfaceTexture frame notifications, with behaviour set by mode. Mode 0 latches each
 * new frame into an EglTextureHolder's texture unless the holder is released. Any other mode only
 * sets a SurfaceHolder's frameAvailable flag to true.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Log;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final int mode;
    public final Object state;

    public FrameAvailableListener(Object obj, int i) {
        this.mode = i;
        this.state = obj;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (this.mode) {
            case 0:
                EglTextureHolder holder = (EglTextureHolder) this.state;
                if (!holder.released) {
                    try {
                        // If updateTexImage throws, the RuntimeException is caught here, so a
                        // frame that fails to latch never propagates out of the callback.
                        holder.surfaceTexture.updateTexImage();
                        return;
                    } catch (RuntimeException e) {
                        // The frameDropLogged flag limits the warning to one per holder. Every
                        // later failure is dropped without logging.
                        if (!holder.frameDropLogged) {
                            holder.frameDropLogged = true;
                            Log.w("MpvPlaceholderSurface", "Dropped a frame that failed to latch", e);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            default:
                ((SurfaceHolder) this.state).frameAvailable.set(true);
                return;
        }
    }
}
