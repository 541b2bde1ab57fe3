// Stand-in for the shrunk io.sentry.android.core.BuildInfoProvider (sentry-android-core, not in this repository): passed along when a window callback is installed.
package io.sentry.android.core;

public class BuildInfoProvider {
}
