package unnamed;

import android.graphics.Rect;

/** Window bounds with the system insets that apply to them. */
public final class WindowMetricsInfo {
    public final Rect bounds;
    public final android.graphics.Insets insets;

    /**
     * In values from WindowInsetsProvider, insets hold system-bar insets only.
     */
    public WindowMetricsInfo(Rect bounds, android.graphics.Insets insets) {
        this.bounds = bounds;
        this.insets = insets;
    }
}
