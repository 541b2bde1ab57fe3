/*
 * Suspension state for the owner's execute. invokeSuspend saves the result, sets the top bit of
 * labelIndex and re-enters execute with this object, whose deadline and state fields hold values
 * across the suspension.
 */
package unnamed;

public final class LockedRunnerContinuation extends BaseContinuation {
    public long deadline;
    public CoroutineContextHolder state;
    public int labelIndex;
    public Object result;
    public final LockedRunner owner;

    public LockedRunnerContinuation(LockedRunner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed.
        this.labelIndex |= 0x80000000;
        return this.owner.execute(this);
    }
}
