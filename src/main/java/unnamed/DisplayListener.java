package unnamed;

import android.hardware.display.DisplayManager;

/** Redraws the mpv core's output when a display changes (refresh rate, mode). */
public final class DisplayListener implements DisplayManager.DisplayListener {
    public final MpvPlayerCore core;

    public DisplayListener(MpvPlayerCore core) {
        this.core = core;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Re-applies the surface rate before the redraw. Added and removed displays are ignored.
        core.surfaceRate.applyRate(true);
        core.requestRedraw(true);
    }
}
