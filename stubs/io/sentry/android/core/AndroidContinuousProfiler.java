// Stand-in for the shrunk io.sentry.android.core.AndroidContinuousProfiler (sentry-android-core, not in this repository): isClosed is set once the profiler is closed.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class AndroidContinuousProfiler {
    public final AtomicBoolean isClosed = new AtomicBoolean(false);
}
