package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** The answer to a call whose player has gone meanwhile. */
public final class ResultFallback {
    private ResultFallback() {
    }

    public static void complete(MethodChannel.Result result) {
        // Answers the same way as for a player that is not initialized.
        PlayerResultHelper.replyNotInitialized(result);
    }
}
