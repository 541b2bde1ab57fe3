package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes the outcome of a frame rate switch on to its callback (kind 2); run after it is logged. */
public final class FrameRateAction implements Function0 {
	public final Function1 callback;
	public final boolean switched;
	/**
	 * invoke never reads kind.
	 */
	public final int kind;

	public FrameRateAction(Function1 callback, boolean switched, int kind) {
		this.callback = callback;
		this.switched = switched;
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		// The switch outcome is passed boxed as a Boolean.
		this.callback.invoke(Boolean.valueOf(this.switched));
		return Unit.INSTANCE;
	}
}
