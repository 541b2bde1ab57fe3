/*
 * Runs as a coroutine that sends a Flutter method-channel error with code PluginError, the
 * exception's message and no details. invoke uses create to build a fresh instance bound to the
 * given completion and runs its body at once, so each invoke calls reply.error one time.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports error through reply.error.
 */
public final class ReplyErrorCoroutine extends SuspendLambda implements Function2 {
    public final MethodChannel.Result reply;
    public final Exception error;

    public ReplyErrorCoroutine(MethodChannel.Result reply, Exception error, Continuation completion) {
        super(2, completion);
        this.reply = reply;
        this.error = error;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ReplyErrorCoroutine(this.reply, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create carries reply and error into the new instance; the scope argument is not
        // otherwise used.
        ReplyErrorCoroutine coroutine = (ReplyErrorCoroutine) this.create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is checked before replying; if this check throws, no reply is sent on
        // this path.
        ObjectUtils.throwOnFailure(result);
        // getMessage can be null, and in that case the error is sent with a null message.
        String message = this.error.getMessage();
        this.reply.error("PluginError", message, null);
        return Unit.INSTANCE;
    }
}
