/*
 * A ChildJob whose exception handling passes every exception to childCancelled and returns that
 * call's result.
 */
package unnamed;

public final class ExceptionHandlingContinuation extends ChildJob {
    
    public ExceptionHandlingContinuation(Continuation continuation, ContinuationOwner context) {
        super(continuation, context);
    }

    @Override
    public final boolean handleException(Throwable exception) {
        return childCancelled(exception);
    }
}
