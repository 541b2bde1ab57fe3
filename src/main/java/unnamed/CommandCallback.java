package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback of an mpv command sent from a method call; with a result it answers it, kind 3 ignores failures. */
public final class CommandCallback implements Function1 {
    public final MethodChannel.Result result;
    public final int kind;

    public CommandCallback(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (result != null) {
            Throwable failure = ResultWrapper.exceptionOrNull(((ResultWrapper) value).value);
            if (failure != null && kind != 3) {
                result.error("COMMAND_FAILED", failure.getMessage(), null);
            } else {
                result.success(null);
            }
        }
        return Unit.INSTANCE;
    }
}
