package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Forwards every accessibility service state change to the callback and ignores the manager
 * argument.
 */
public final class AccessibilityListener implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final Action callback;

    public AccessibilityListener(Action func) {
        this.callback = func;
    }

    @Override
    public final void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
        callback.invoke();
    }
}
