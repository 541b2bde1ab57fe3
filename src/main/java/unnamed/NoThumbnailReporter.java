/*
 * A two-argument suspend lambda that replies false on a method-channel result; create makes a new
 * instance with the same result, bound to the given continuation.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The document has no type or gave no frame or thumbnail; nothing was saved: replies false on the main dispatcher. */
public final class NoThumbnailReporter extends SuspendLambda implements Function2 {
    public final MethodChannel.Result result;

    public NoThumbnailReporter(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new NoThumbnailReporter(this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure outcome passed in is rethrown here, so false is replied only when the incoming
        // value is not a failure.
        ResultKt.throwOnFailure(obj);
        this.result.success(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once with Unit, returning Unit without
        // suspending.
        NoThumbnailReporter reporter = (NoThumbnailReporter) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }
}
