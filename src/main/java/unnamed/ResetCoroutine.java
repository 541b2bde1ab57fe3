/*
 * Answers a Flutter method call with a null success value and does nothing else; invoke makes a
 * fresh instance on the given continuation and runs it once.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ResetCoroutine
extends SuspendLambda
implements Function2 {
    public final MethodChannel.Result result;

    public ResetCoroutine(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        // The scope argument is not kept, since invokeSuspend needs only the Result.
        return new ResetCoroutine(this.result, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        ResetCoroutine resetCoroutine = (ResetCoroutine) this.create((Continuation) object2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        resetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        this.result.success(null);
        return Unit.INSTANCE;
    }
}
