// Stand-in for io.sentry.android.core.SentryAndroidOptions (Sentry SDK, not in this repository): Android options with the native debug images loader.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public class SentryAndroidOptions extends SentryOptions {
    private final IDebugImagesLoader debugImagesLoader = new IDebugImagesLoader() {
        @Override
        public void clearDebugImages() {
        }
    };

    public IDebugImagesLoader getDebugImagesLoader() {
        return debugImagesLoader;
    }
}
