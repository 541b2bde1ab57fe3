/*
 * Continuation that stores the resumed value and calls its owning SuspendBlock's run again with
 * itself.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
    public CoroutineContextHolder context;
    public int label;
    public final SuspendBlock owner;
    public Object result;
    public SuspendBlock wrapped;

    public SuspendStateMachine(SuspendBlock suspendBlock, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, keeping its lower bits, before this object goes back to
        // run.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
