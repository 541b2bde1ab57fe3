/*
 * Keeps the engine's semantics and the host view's drawing in step with the system accessibility
 * state, and does nothing once the bridge has been released.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

public final class FlutterAccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {

    public final AccessibilityBridge flutterView;

    public FlutterAccessibilityListener(AccessibilityBridge flutterView) {
        this.flutterView = flutterView;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AccessibilityBridge view = flutterView;
        HostContext host = view.accessibilityChannel;

        if (!view.isReleased) {
            if (enabled) {
                ((FlutterJNI) host.jniHandle).setSemanticsEnabled(true);
            } else {
                // When accessibility is turned off, accessible navigation is cleared and its
                // feature flag is reset before semantics are disabled.
                if (view.accessibleNavigation) {
                    view.accessibleNavigation = false;
                    view.setAccessibilityFeature(1, false);
                }

                ((FlutterJNI) host.jniHandle).setSemanticsEnabled(false);
            }

            ViewRef viewRef = view.onAccessibilityChangeListener;
            if (viewRef != null) {
                // Touch exploration is read fresh from the system accessibility manager on every
                // change.
                boolean touchExploration =
                        view.accessibilityManager.isTouchExplorationEnabled();

                FlutterHostView hostView =
                        (FlutterHostView) viewRef.view;

                // With hardware rendering, the view skips drawing only when accessibility and
                // touch exploration are both off; for example, enabled false with touch
                // exploration on still draws. With software rendering, the view always draws.
                if (
                        !hostView.engine.renderer.jni
                            .getIsSoftwareRenderingEnabled()
                ) {
                    hostView.setWillNotDraw(
                            !enabled &&
                                    !touchExploration
                    );
                } else {
                    hostView.setWillNotDraw(false);
                }
            }
        }
    }
}
