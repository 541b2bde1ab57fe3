package unnamed;

import android.graphics.Rect;

/** Window metrics for releases before API 29: empty bounds and no insets (android.graphics.Insets came with API 29). */
public class BaseMetricsFactory {
    public WindowMetricsInfo create() {
        return new WindowMetricsInfo(new Rect(), null);
    }
}
