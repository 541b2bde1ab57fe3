/*
 * Adapts a no-argument Kotlin callback to Android's accessibility-services state listener, calling
 * it on each state change and ignoring the manager passed in.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import kotlin.jvm.functions.Function0;

public final class AccessibilityListener implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final Function0 callback;

    public AccessibilityListener(Function0 func) {
        this.callback = func;
    }

    @Override
    public final void onAccessibilityServicesStateChanged(AccessibilityManager manager) {
        callback.invoke();
    }
}
