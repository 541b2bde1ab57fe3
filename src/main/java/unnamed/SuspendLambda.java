/*
 * A base for suspend lambdas that stores their arity for FunctionBase. When not attached to a
 * completion continuation, it prints itself as a lambda through Kotlin reflection instead of in
 * the continuation form.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends BaseContinuation implements FunctionBase {
    public final int arity;

    public SuspendLambda(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    @Override // unnamed.BaseContinuation
    public final String toString() {
        // With a completion set, BaseContinuation's own rendering is used.
        if (this.completion != null) {
            return super.toString();
        }
        ReflectionFactory.INSTANCE.getClass();
        return Reflection.renderLambdaToString(this);
    }
}
