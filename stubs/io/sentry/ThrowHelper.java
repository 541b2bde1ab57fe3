// Stand-in for the shrunk throw helper that the app's build put under io.sentry (not in the Sentry jar): it throws.
package io.sentry;

public final class ThrowHelper {
	private ThrowHelper() {
	}

	public static void illegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}
}
