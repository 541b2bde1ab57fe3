// Stand-in for the shrunk Android build info provider (sentry-android-core, not in this repository): passed along when a window callback is installed.
package io.sentry.android.core;

public class q0 {
}
