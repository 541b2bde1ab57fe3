// Stand-in for io.sentry.android.core.ScreenshotEventProcessor (sentry-android-core, not in this repository): would attach a screenshot of the activity to error events; the stand-in takes none.
package io.sentry.android.core;

import android.app.Activity;

public class ScreenshotEventProcessor {
    /** The activity's screenshot as PNG bytes, or null. */
    public byte[] takeScreenshot(Activity activity) {
        return null;
    }
}
