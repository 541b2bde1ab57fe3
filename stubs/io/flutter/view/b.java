// Stand-in for the Flutter engine's AccessibilityBridge (not in this repository): the semantics state of the Flutter view.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.HostContext;
import unnamed.ViewRef;

public class b {
    /** The accessibility channel, with the engine's native interface. */
    public final HostContext b;
    public final AccessibilityManager c;
    /** The Flutter view, once attached. */
    public ViewRef r;
    /** An accessibility focus is held. */
    public boolean s;
    /** The bridge was released. */
    public boolean t;

    public b(HostContext channel, AccessibilityManager manager) {
        this.b = channel;
        this.c = manager;
    }

    /** Sends an accessibility event for the virtual view; the stand-in has no view tree to tell. */
    public void l(int virtualViewId, boolean focused) {
    }
}
