package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;

/**
 * Turns the extension's layout info into the library's layout state.
 */
public final class LayoutInfoConverter {
    private LayoutInfoConverter() {
    }

    /**
     * The context is not read; the display features are copied into a new list for the state.
     */
    public static WindowLayoutState convert(Context context, WindowLayoutInfo info) {
        return new WindowLayoutState(new ArrayList<>(info.getDisplayFeatures()));
    }
}
