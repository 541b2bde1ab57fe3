package unnamed;

public final class ResumableContinuation2 extends BaseContinuation {
    public final SuspendDelegate owner;
    public Object result;
    public int label;

    public ResumableContinuation2(SuspendDelegate owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, this);
    }
}
