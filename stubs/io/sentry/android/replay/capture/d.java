// Stand-in for Sentry Android's shrunk replay capture strategy class (not in this repository): owner of the capture properties.
package io.sentry.android.replay.capture;

public class d {
}
