// Stand-in for the Flutter engine's AccessibilityBridge (not in this repository): the semantics state of the Flutter view.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.HostContext;
import unnamed.ViewRef;

public class AccessibilityBridge {
    /** The accessibility channel, with the engine's native interface. */
    public final HostContext accessibilityChannel;
    public final AccessibilityManager accessibilityManager;
    /** Told of accessibility changes: the Flutter view, once attached. */
    public ViewRef onAccessibilityChangeListener;
    /** Accessible navigation is on. */
    public boolean accessibleNavigation;
    /** The bridge was released. */
    public boolean isReleased;

    public AccessibilityBridge(HostContext channel, AccessibilityManager manager) {
        this.accessibilityChannel = channel;
        this.accessibilityManager = manager;
    }

    /** Sets or clears an accessibility feature flag (1 is accessible navigation) for Flutter; the stand-in sends nothing. */
    public void setAccessibilityFeature(int feature, boolean enabled) {
    }
}
