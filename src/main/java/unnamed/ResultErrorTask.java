package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Answers a Flutter result with an error; kind 4 is a failed watch-next shelf operation. */
public final class ResultErrorTask implements Runnable {
    public final MethodChannel.Result result;
    public final int kind;

    public ResultErrorTask(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 4 gets WATCH_NEXT_ERROR; every other kind gets the generic ERROR code and message,
        // with no details.
        result.error(kind == 4 ? "WATCH_NEXT_ERROR" : "ERROR", kind == 4 ? "System shelf IO operation failed" : "Operation failed", null);
    }
}
