package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the restoration channel: "put" keeps the framework's restoration data, "get" answers
 * with it (or waits for the engine's data while the channel waits for restoration).
 */
public final class RestorationListener implements MethodChannel.MethodCallHandler {
    public final RestorationChannel channel;

    public RestorationListener(RestorationChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "put":
                // Kept so that a later get can answer with it.
                channel.pendingState = (byte[]) call.arguments;
                result.success(null);
                return;
            case "get":
                // Marked in both branches below, before the answer is given or deferred.
                channel.messageSent = true;
                // Answer at once when data is already restored or restoration is off; otherwise
                // the result waits for the engine's data.
                if (channel.restored || !channel.enabled) {
                    result.success(RestorationChannel.createMessage(channel.pendingState));
                } else {
                    channel.listener = result;
                }
                return;
            default:
                result.notImplemented();
        }
    }
}
