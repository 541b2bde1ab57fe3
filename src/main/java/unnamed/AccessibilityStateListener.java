/*
 * Forwards accessibility on/off changes from AccessibilityManager to a StateCallback held in the
 * owner AssSubtitle's eventTimes field.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AssSubtitle owner;

    public AccessibilityStateListener(AssSubtitle assSubtitle) {
        this.owner = assSubtitle;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean enabled) {
        // The enabled flag is not passed on, and a null field skips the call.
        StateCallback callback = (StateCallback) this.owner.eventTimes;
        if (callback != null) {
            callback.invoke();
        }
    }
}
