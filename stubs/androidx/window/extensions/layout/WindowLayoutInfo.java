// Stand-in for androidx.window.extensions WindowLayoutInfo (not in this repository): the display features of a window.
package androidx.window.extensions.layout;

import java.util.Collections;
import java.util.List;

public final class WindowLayoutInfo {
    private final List<Object> displayFeatures;

    public WindowLayoutInfo(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    public List<Object> getDisplayFeatures() {
        return Collections.unmodifiableList(displayFeatures);
    }
}
