// Stand-in for a media3 component (not in this repository): holds the boolean callback that a posted task answers.
package unnamed;

public final class CallbackHost {
	public BooleanCallback callback;
}
