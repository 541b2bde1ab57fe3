/*
 * Coroutine body that sends its stored exception's message to a Flutter method-channel result
 * under the code "PluginError", with null details.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ReplyErrorContinuation2 extends SuspendLambda implements Function2 {
    public final MethodChannel.Result reply;
    public final Exception error;

    public ReplyErrorContinuation2(MethodChannel.Result result, Exception exception, Continuation continuation)
    {
        super(2, continuation);
        reply = result;
        error = exception;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj)
    {
        // Builds a new instance with the same reply and error for the given continuation and
        // ignores the second argument.
        return new ReplyErrorContinuation2(reply, error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        ObjectUtils.throwOnFailure(obj);
        String message = error.getMessage();
        reply.error("PluginError", message, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The arguments arrive as scope then continuation. The body runs immediately on a new
        // copy, with Unit passed as the resume value.
        return ((ReplyErrorContinuation2)create((Continuation)obj1, (CoroutineScope)obj)).invokeSuspend(Unit.INSTANCE);
    }
}
