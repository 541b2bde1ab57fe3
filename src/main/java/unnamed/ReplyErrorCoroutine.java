package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports error through reply.b.
 */
public final class ReplyErrorCoroutine extends y72 implements Function2 {
    public final io.flutter.plugin.common.a reply;
    public final Exception error;

    public ReplyErrorCoroutine(io.flutter.plugin.common.a reply, Exception error, ir completion) {
        super(2, completion);
        this.reply = reply;
        this.error = error;
    }

    @Override
    public final ir g(ir completion, Object value) {
        // Makes a fresh copy bound to the new completion.
        return new ReplyErrorCoroutine(this.reply, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once, with unit as the resume result.
        ur coroutineScope = (ur) scope;
        ReplyErrorCoroutine coroutine = (ReplyErrorCoroutine) this.g((ir) completion, coroutineScope);
        sg2 unit = sg2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        // The error is sent only if throwOnFailure returns normally.
        ObjectUtils.throwOnFailure(result);
        String message = this.error.getMessage();
        // Passes null, the fixed code "PluginError", and the exception message, which is null when
        // the exception has none.
        this.reply.b(null, "PluginError", message);
        return sg2.a;
    }
}
