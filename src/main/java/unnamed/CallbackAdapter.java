/*
 * Adapts a result wrapper for a callback function, with mode choosing what the callback receives.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {
    public final int mode;
    public final Function1 callback;

    public CallbackAdapter(final Function1 function, final int mode) {
        this.mode = mode;
        this.callback = function;
    }

    @Override
    public final Object invoke(final Object result) {
        Unit unit = Unit.INSTANCE;
        final Function1 callback = this.callback;
        final ResultWrapper wrapper = (ResultWrapper) result;
        // Modes 0, 1, 2 and 4 pass the wrapper unchanged and skip the call when callback is null.
        // Mode 3 passes true unless wrapper.value is a CaughtFailure.
        switch (mode) {
            case 0:
                if (callback != null) {
                    callback.invoke(wrapper);
                }
                return unit;
            case 1:
                if (callback != null) {
                    callback.invoke(wrapper);
                }
                return unit;
            case 2:
                if (callback != null) {
                    callback.invoke(wrapper);
                }
                return unit;
            case 3:
                if (callback != null) {
                    callback.invoke(!(wrapper.value instanceof CaughtFailure));
                }
                return unit;
            case 4:
                if (callback != null) {
                    callback.invoke(wrapper);
                }
                return unit;
            default:
                // Any other mode rewraps wrapper.value in a FailedResult before passing it on.
                callback.invoke(new FailedResult(wrapper.value));
                return unit;
        }
    }
}
