/*
 * Runs in the empty context, rethrows a failure result and hands any other result through
 * unchanged.
 */
package unnamed;

public final class SuccessContinuation extends BaseContinuationImpl {
    @Override
    public final ContinuationOwner getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ObjectUtils.throwOnFailure(obj);
        return obj;
    }

    public SuccessContinuation(Continuation continuation) {
        super(continuation);
    }
}
