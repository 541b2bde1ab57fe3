package unnamed;

/** The answer to a call whose player has gone meanwhile. */
public final class ResultFallback {
    private ResultFallback() {
    }

    public static void complete(io.flutter.plugin.common.a result) {
        PlayerResultHelper.replyNotInitialized(result);
    }
}
