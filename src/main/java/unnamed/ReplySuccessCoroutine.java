package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends payload through reply.c.
 */
public final class ReplySuccessCoroutine extends y72 implements Function2 {
    public final io.flutter.plugin.common.a reply;
    public final ArrayList payload;

    public ReplySuccessCoroutine(io.flutter.plugin.common.a reply, ArrayList payload, ir completion) {
        super(2, completion);
        this.reply = reply;
        this.payload = payload;
    }

    @Override
    public final ir g(ir completion, Object value) {
        // Makes a fresh copy bound to the new completion, so each invocation starts from its own
        // state.
        return new ReplySuccessCoroutine(this.reply, this.payload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once, with unit as the resume result.
        ur coroutineScope = (ur) scope;
        ReplySuccessCoroutine coroutine = (ReplySuccessCoroutine) this.g((ir) completion, coroutineScope);
        sg2 unit = sg2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        // The reply is sent only if throwOnFailure returns normally for the resumed result.
        ObjectUtils.throwOnFailure(result);
        this.reply.c(this.payload);
        return sg2.a;
    }
}
