// Stand-in for the shrunk throw helper io.sentry.ThrowHelper of the app's build (not in this repository; the Sentry jar has no such class): it throws.
package io.sentry;

public final class ThrowHelper {
	private ThrowHelper() {
	}

	public static void illegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}
}
