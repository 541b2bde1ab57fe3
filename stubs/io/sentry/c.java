// Stand-in for the shrunk throw helper io.sentry.c of the app's build (not in this repository; the Sentry jar has no such class): each method throws.
package io.sentry;

/** Throw helpers: none of these methods returns. */
public final class c {
	private c() {
	}

	/** Throws IllegalStateException without a message. */
	public static void f() {
		throw new IllegalStateException();
	}

	/** Throws IllegalStateException (a failed check). */
	public static void i(String message) {
		throw new IllegalStateException(message);
	}

	/** Throws IllegalArgumentException (a failed requirement). */
	public static void k(String message) {
		throw new IllegalArgumentException(message);
	}

	/** Throws NullPointerException. */
	public static void l(String message) {
		throw new NullPointerException(message);
	}
}
