/*
 * Continuation of a suspending task. On resume it stores the result, sets the sign bit of
 * labelBits, and re-enters the outer task's run with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public ResultHolder pendingResult;
    public Object result;
    public int labelBits;
    public final SuspendTask outer;

    public ResumableContinuation(SuspendTask outer, BaseContinuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the task.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.run(null, this);
    }
}
