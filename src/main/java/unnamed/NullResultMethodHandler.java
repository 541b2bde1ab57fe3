package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers every method call with a null success result, whatever the method.
 */
public final class NullResultMethodHandler implements io.flutter.plugin.common.d {
    @Override // io.flutter.plugin.common.d
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        result.success(null);
    }
}
