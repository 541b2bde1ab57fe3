package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The document has no type to take a frame from; nothing was saved: replies false on the main dispatcher. */
public final class NoFrameReporter extends SuspendLambda implements Function2 {
    public final io.flutter.plugin.common.a result;

    public NoFrameReporter(io.flutter.plugin.common.a result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new NoFrameReporter(this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.result.c(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoFrameReporter reporter = (NoFrameReporter) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }
}
