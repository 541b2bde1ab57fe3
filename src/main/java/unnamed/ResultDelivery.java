package unnamed;

/** Answers a Flutter result with a value; posted to the main thread. */
public final class ResultDelivery implements Runnable {
    public final io.flutter.plugin.common.a result;
    public final Object value;

    public ResultDelivery(io.flutter.plugin.common.a result, Object value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        result.c(value);
    }
}
