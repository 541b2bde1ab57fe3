package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

public final class FlutterAccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {

    public final io.flutter.view.b flutterView;

    public FlutterAccessibilityListener(io.flutter.view.b flutterView) {
        this.flutterView = flutterView;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        io.flutter.view.b view = flutterView;
        HostContext host = view.b;

        if (!view.t) {
            if (enabled) {
                ((FlutterJNI) host.jniHandle).setSemanticsEnabled(true);
            } else {
                if (view.s) {
                    view.s = false;
                    view.l(1, false);
                }

                ((FlutterJNI) host.jniHandle).setSemanticsEnabled(false);
            }

            ViewRef viewRef = view.r;
            if (viewRef != null) {
                boolean touchExploration =
                        view.c.isTouchExplorationEnabled();

                FlutterHostView hostView =
                        (FlutterHostView) viewRef.view;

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
