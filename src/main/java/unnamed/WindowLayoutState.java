package unnamed;

import java.util.List;

/**
 * A window's layout: its display features (folds and hinges).
 */
public final class WindowLayoutState {
    public final List<Object> displayFeatures;

    /**
     * The list is kept as given, not copied. toString prints it as is.
     */
    public WindowLayoutState(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public String toString() {
        return "WindowLayoutInfo{ DisplayFeatures[" + displayFeatures + "] }";
    }
}
