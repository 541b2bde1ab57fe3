/*
 * Runs as a coroutine that sends the payload list back through reply.success. invoke uses create
 * to build a fresh instance bound to the given completion and runs its body at once, so each
 * invoke delivers the payload one time.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sends payload through reply.success.
 */
public final class ReplySuccessCoroutine extends SuspendLambda implements Function2 {
    public final MethodChannel.Result reply;
    public final ArrayList payload;

    public ReplySuccessCoroutine(MethodChannel.Result reply, ArrayList payload, Continuation completion) {
        super(2, completion);
        this.reply = reply;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ReplySuccessCoroutine(this.reply, this.payload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create copies reply and payload into the new instance; the scope is not otherwise used.
        ReplySuccessCoroutine coroutine = (ReplySuccessCoroutine) this.create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If this check on the resumed value throws, success is never sent.
        ObjectUtils.throwOnFailure(result);
        // The list is passed by reference; this class keeps no copy of it.
        this.reply.success(this.payload);
        return Unit.INSTANCE;
    }
}
