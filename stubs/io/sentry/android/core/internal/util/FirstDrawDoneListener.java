// Stand-in for the shrunk io.sentry.android.core.internal.util.FirstDrawDoneListener (sentry-android-core, not in this repository): runs an action once a decor view can take it.
package io.sentry.android.core.internal.util;

import android.view.View;

import io.sentry.android.core.BuildInfoProvider;

public final class FirstDrawDoneListener {
    private FirstDrawDoneListener() {
    }

    /** Runs the action on the view's thread. */
    public static void registerForNextDraw(View view, Runnable action, BuildInfoProvider buildInfo) {
        // Posts at once, unlike Sentry's listener, which waits for the view's next draw.
        view.post(action);
    }
}
