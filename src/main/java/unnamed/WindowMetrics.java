/*
 * Pairs a view with its platform WindowInsets; create is a static factory that does exactly what
 * the constructor does.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Window insets of a view, wrapping the platform insets. */
public class WindowMetrics {
    public final WindowInsets platformInsets;
    public final View view;

    public WindowMetrics(View view, WindowInsets platformInsets) {
        this.view = view;
        this.platformInsets = platformInsets;
    }

    public static WindowMetrics create(View view, WindowInsets platformInsets) {
        return new WindowMetrics(view, platformInsets);
    }
}
