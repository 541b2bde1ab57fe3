/*
 * Coroutine body that answers a Flutter call with true and does nothing else; create copies it
 * with the same Result for a new continuation.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The thumbnail was saved: replies true on the main dispatcher. */
public final class ThumbnailSavedReporter extends SuspendLambda implements Function2 {
    public final MethodChannel.Result result;

    public ThumbnailSavedReporter(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ThumbnailSavedReporter(this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption rethrows here, so success is sent only when the coroutine resumed
        // normally.
        ResultKt.throwOnFailure(obj);
        this.result.success(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Direct invocation builds a fresh copy and runs its body at once, with Unit as the resume
        // value.
        ThumbnailSavedReporter reporter = (ThumbnailSavedReporter) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }
}
