// Stand-in for androidx.window.extensions WindowLayoutComponent (not in this repository): reports window layout changes to listeners.
package androidx.window.extensions.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> listener);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> listener);
}
