package unnamed;

import android.content.Context;

/**
 * Source of window layout changes for listeners of a window context.
 */
public interface WindowLayoutBackend {
    void addWindowLayoutListener(Context windowContext, SwitchableExecutor executor, LayoutConsumer listener);

    /**
     * Removal is keyed by the consumer object passed at registration.
     */
    void removeWindowLayoutListener(LayoutConsumer consumer);
}
