// Stand-in for the shrunk throw helper io.sentry.ThrowHelper of the app's build (not in this repository; the Sentry jar has no such class): each method throws.
package io.sentry;

/** Throw helpers: none of these methods returns. */
public final class ThrowHelper {
	private ThrowHelper() {
	}

	/** Throws IllegalStateException without a message. */
	public static void illegalState() {
		throw new IllegalStateException();
	}

	/** Throws IllegalStateException (a failed check). */
	public static void illegalState(String message) {
		throw new IllegalStateException(message);
	}

	/** Throws IllegalArgumentException (a failed requirement). */
	public static void illegalArgument(String message) {
		throw new IllegalArgumentException(message);
	}

	/** Throws NullPointerException. */
	public static void nullPointer(String message) {
		throw new NullPointerException(message);
	}
}
