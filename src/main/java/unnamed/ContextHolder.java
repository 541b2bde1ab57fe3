package unnamed;

/**
 * A small holder whose slots mean what its creator puts in them: a value and an optional second
 * value with a kind (the application context, 27; two converter maps, 10), a listener, or the
 * "flutter/platform" method channel on which system UI changes are sent (UiActionRunnable 5).
 */
public class ContextHolder {
	public final Object value;
	public final int kind;
	public final Object extra;
	public Object listener;
	public Object channel;

	/**
	 * Empty holder with null slots and kind -1. listener and channel are set after construction.
	 */
	public ContextHolder() {
		this(null, -1, null);
	}

	public ContextHolder(Object value, int kind) {
		this(value, kind, null);
	}

	public ContextHolder(Object value, int kind, Object extra) {
		this.value = value;
		this.kind = kind;
		this.extra = extra;
	}
}
