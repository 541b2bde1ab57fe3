// Stand-in for the Flutter engine (not in this repository): a method call's result, under the
// short name the app's code uses.
package io.flutter.plugin.common;

public interface a {
	/** The method is not implemented. */
	void a();

	/** The call failed with an error code, message and details. */
	void b(Object details, String code, String message);

	/** The call succeeded with this value. */
	void c(Object value);
}
