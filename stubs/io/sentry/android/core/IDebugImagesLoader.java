// Stand-in for io.sentry.android.core.IDebugImagesLoader (Sentry SDK, not in this repository): the cache of native module images.
package io.sentry.android.core;

public interface IDebugImagesLoader {
    void clearDebugImages();
}
