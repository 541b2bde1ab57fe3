/*
 * Coroutine body that reports an exception through a Flutter MethodChannel result as a
 * PluginError, carrying the exception's message and no details.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ThumbnailErrorSender extends SuspendLambda implements Function2 {

    public final MethodChannel.Result result;

    public final Exception exception;

    public ThumbnailErrorSender(MethodChannel.Result channelResult, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.result = channelResult;
        this.exception = exc;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Builds a fresh copy bound to the given continuation with the same result and exception;
        // the second argument is ignored.
        return new ThumbnailErrorSender(this.result, this.exception, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure, so the error is sent only on a successful
        // resume.
        ResultKt.throwOnFailure(obj);
        String message = this.exception.getMessage();
        this.result.error("PluginError", message, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs the body once, straight away, on a new copy and returns Unit, never a suspension
        // marker.
        ThumbnailErrorSender errorSender = (ThumbnailErrorSender) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        errorSender.invokeSuspend(unit);
        return unit;
    }
}
