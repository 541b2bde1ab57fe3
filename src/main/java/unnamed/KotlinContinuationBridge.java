package unnamed;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A Kotlin continuation that hands the result of a Kotlin suspend call to one of this tree's
 * continuations: a value as it is, a failure as a CaughtFailure.
 */
public final class KotlinContinuationBridge implements kotlin.coroutines.Continuation<Object> {
    public final Continuation target;

    public KotlinContinuationBridge(Continuation target) {
        this.target = target;
    }

    @Override
    public CoroutineContext getContext() {
        // Empty context: the target's dispatcher and job do not carry over to the call.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // Kotlin's failure is unwrapped into a CaughtFailure. Any other result, including null,
        // passes through unchanged.
        target.resumeWith(result instanceof Result.Failure ? new CaughtFailure(((Result.Failure) result).exception) : result);
    }
}
