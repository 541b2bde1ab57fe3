package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** Answers a Flutter result with a value; posted to the main thread. */
public final class ResultDelivery implements Runnable {
    public final MethodChannel.Result result;
    public final Object value;

    public ResultDelivery(MethodChannel.Result result, Object value) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        // Flutter results are answered on the main thread, so this runs there.
        result.success(value);
    }
}
