/*
 * Reads an activity's current window bounds and its system-bar insets from WindowManager's current
 * window metrics and packs them into a WindowMetricsInfo. The constructor is private, so INSTANCE
 * is the only object.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;
import android.view.WindowMetrics;

/** Reads the current window metrics of an activity (API 30+). */
public final class WindowInsetsProvider {
    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    private WindowInsetsProvider() {
    }

    public WindowMetricsInfo computeWindowInsets(Activity activity) {
        WindowMetrics metrics = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics();
        return new WindowMetricsInfo(metrics.getBounds(), metrics.getWindowInsets().getInsets(android.view.WindowInsets.Type.systemBars()));
    }
}
