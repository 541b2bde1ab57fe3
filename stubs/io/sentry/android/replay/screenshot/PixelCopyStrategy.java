// Stand-in for Sentry session replay's screenshot processor io.sentry.android.replay.screenshot.PixelCopyStrategy (not in this repository): holds the redaction overlay.
package io.sentry.android.replay.screenshot;

import io.sentry.android.replay.util.DebugOverlayDrawable;

public class PixelCopyStrategy {
    public final DebugOverlayDrawable debugOverlayDrawable = new DebugOverlayDrawable();
}
