// Stand-in for Sentry Android's shrunk replay capture strategy class io.sentry.android.replay.capture.BaseCaptureStrategy (not in this repository): owner of the capture properties.
package io.sentry.android.replay.capture;

public class BaseCaptureStrategy {
}
