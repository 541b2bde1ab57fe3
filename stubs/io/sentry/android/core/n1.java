// Stand-in for the shrunk Android continuous profiler (sentry-android-core, not in this repository): y is set once the profiler is closed.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class n1 {
    public final AtomicBoolean y = new AtomicBoolean(false);
}
