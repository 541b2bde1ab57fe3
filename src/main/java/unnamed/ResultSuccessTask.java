package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Answers a Flutter result with a value on the thread it runs on. */
public final class ResultSuccessTask implements Runnable {
    public final MethodChannel.Result result;
    public final int kind;
    public final Object value;

    public ResultSuccessTask(MethodChannel.Result result, int kind, Object value) {
        this.result = result;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run; kind is kept but does not change the answer.
        result.success(value);
    }
}
