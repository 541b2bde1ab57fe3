package unnamed;

/**
 * Suspend lambda that reports a fixed arity.
 */
public abstract class SuspendLambda extends BaseContinuation implements ArityFunction {
    public final int arity;

    public SuspendLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override // unnamed.ArityFunction
    public final int getArity() {
        return this.arity;
    }

    @Override // unnamed.BaseContinuation
    public final String toString() {
        // With a completion, the continuation's own description is used; otherwise the lambda's
        // signature is rendered.
        if (this.completion != null) {
            return super.toString();
        }
        ReflectionFactory.factory.getClass();
        return LambdaRenderer.renderLambdaToString(this);
    }
}
