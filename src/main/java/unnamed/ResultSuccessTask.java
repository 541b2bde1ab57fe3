package unnamed;

/** Answers a Flutter result with a value on the thread it runs on. */
public final class ResultSuccessTask implements Runnable {
    public final io.flutter.plugin.common.a result;
    public final int kind;
    public final Object value;

    public ResultSuccessTask(io.flutter.plugin.common.a result, int kind, Object value) {
        this.result = result;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        result.c(value);
    }
}
