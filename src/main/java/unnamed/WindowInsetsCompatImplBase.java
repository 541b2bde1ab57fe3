/*
 * Holds the WindowMetrics host and the platform insets, yet answers every query with Insets.NONE
 * whatever the type mask. isVisible always returns true, and setRootView does nothing, so
 * subclasses override whatever they can read.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Base of the per-release insets readers: no insets, every type visible. */
public class WindowInsetsCompatImplBase {
    public final WindowMetrics host;
    public final WindowInsets platformInsets;

    public WindowInsetsCompatImplBase(WindowMetrics host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.NONE;
    }

    public boolean isVisible(int typeMask) {
        return true;
    }

    public void setRootView(View view) {
    }
}
