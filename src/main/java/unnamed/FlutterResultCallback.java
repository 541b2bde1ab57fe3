/*
 * A Kotlin one-argument callback that answers a Flutter MethodChannel call and returns Unit. kind
 * picks how the argument becomes the reply. Kind 0 and any unlisted kind send the Boolean itself.
 * Kind 1 forwards a ResultWrapper's value through PlayerResultHelper.replyResult. Kind 2
 * null-checks a Boolean and replies null. Kind 3 sends the argument as a Map.
 */
package unnamed;

import kotlin.Unit;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlutterResultCallback implements Function1 {
    public final int kind;
    public final MethodChannel.Result result;

    public FlutterResultCallback(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        final MethodChannel.Result result = this.result;

        switch (kind) {
            case 0:
                Boolean markAsMainResult = (Boolean) obj;
                // getClass() throws on a null argument before any reply is sent.
                markAsMainResult.getClass();
                result.success(markAsMainResult);
                return unit;

            case 1:
                Boolean bool = Boolean.TRUE;
                // The reply is built from the wrapper's value together with Boolean.TRUE.
                PlayerResultHelper.replyResult(result, ((ResultWrapper) obj).value, bool, null, 8);
                return unit;

            case 2:
                ((Boolean) obj).getClass();
                result.success(null);
                return unit;

            case 3:
                // This case has no null check, so a null argument is sent as a null success.
                result.success((Map) obj);
                return unit;

            default:
                Boolean markAsMainResult2 = (Boolean) obj;
                markAsMainResult2.getClass();
                result.success(markAsMainResult2);
                return unit;
        }
    }
}
