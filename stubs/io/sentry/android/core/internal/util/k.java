// Stand-in for the shrunk Android view helpers (sentry-android-core, not in this repository): runs an action once a decor view can take it.
package io.sentry.android.core.internal.util;

import android.view.View;

import io.sentry.android.core.q0;

public final class k {
    private k() {
    }

    /** Runs the action on the view's thread. */
    public static void b(View view, Runnable action, q0 buildInfo) {
        view.post(action);
    }
}
