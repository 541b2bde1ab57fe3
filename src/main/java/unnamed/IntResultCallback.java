/*
 * Deferred callback that delivers one stored int as a successful reply on a Flutter method-channel
 * result, then returns Unit.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class IntResultCallback implements Function0 {
    public final MethodChannel.Result result;
    public final int value;

    public IntResultCallback(MethodChannel.Result result, int value) {
        this.result = result;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Boxes the stored int so it can be sent through the result's Object-typed success call.
        Integer num = this.value;
        this.result.success(num);
        return Unit.INSTANCE;
    }
}
