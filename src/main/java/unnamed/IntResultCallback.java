package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Sends a fixed int, boxed, to the Flutter result when invoked.
 */
public final class IntResultCallback implements Function0 {
    public final io.flutter.plugin.common.a result;
    public final int value;

    public IntResultCallback(io.flutter.plugin.common.a result, int value) {
        this.result = result;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer num = this.value;
        this.result.c(num);
        return Unit.INSTANCE;
    }
}
