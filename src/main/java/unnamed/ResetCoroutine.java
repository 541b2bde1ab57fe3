package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Completes the Flutter result with a null value.
 */
public final class ResetCoroutine
extends SuspendLambda
implements Function2 {
    public final io.flutter.plugin.common.a result;

    public ResetCoroutine(io.flutter.plugin.common.a result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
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
        // Answers the platform call with null as its reply.
        this.result.c(null);
        return Unit.INSTANCE;
    }
}
