/*
 * Relays Android touch-exploration state changes to the callback stored in the owner's eventTimes
 * field. It ignores the new state value and does nothing when no callback is set.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AssSubtitle owner;

    public TouchExplorationListener(AssSubtitle owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        StateCallback callback = (StateCallback) this.owner.eventTimes;
        if (callback != null) {
            callback.invoke();
        }
    }
}
