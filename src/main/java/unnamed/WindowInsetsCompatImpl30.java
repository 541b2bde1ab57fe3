/*
 * Answers inset queries straight from the platform WindowInsets. Each query turns the type mask
 * into platform types through WindowInsetsTypes.toPlatformType, and the platform Insets are
 * converted back with Insets.fromPlatform. CONSUMED wraps the platform's consumed insets with null
 * metrics. setRootView does nothing here.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl30 extends WindowInsetsCompatImplBase {
    public static final WindowMetrics CONSUMED = WindowMetrics.create(null, WindowInsets.CONSUMED);

    public WindowInsetsCompatImpl30(WindowMetrics windowMetrics, WindowInsets windowInsets) {
        super(windowMetrics, windowInsets);
    }

    @Override
    public Insets getInsets(int i) {
        // The result includes only insets the platform counts as visible, unlike
        // getInsetsIgnoringVisibility below.
        return Insets.fromPlatform(this.platformInsets.getInsets(WindowInsetsTypes.toPlatformType(i)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int i) {
        return Insets.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypes.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(WindowInsetsTypes.toPlatformType(i));
    }

    @Override
    public void setRootView(View view) {
    }
}
