/*
 * Carries a resumed result and a label for SuspendDelegate, whose produce method it calls again on
 * resumption.
 */
package unnamed;

/**
 * Resumption frame for SuspendDelegate.produce.
 */
public final class ProduceContinuation extends BaseContinuation {
    public final SuspendDelegate owner;
    public Object result;
    public int label;

    public ProduceContinuation(SuspendDelegate owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label leaves its lower bits unchanged, and produce is then
        // re-entered with a null argument and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, this);
    }
}
