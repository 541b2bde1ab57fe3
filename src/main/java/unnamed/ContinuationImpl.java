package unnamed;

public final class ContinuationImpl extends BaseContinuation {
	public ResultCollector collector;
	public CoroutineOwner flow;
	public final CoroutineOwner owner;
	public Object result;
	public int label;
	public boolean started;

	public ContinuationImpl(CoroutineOwner owner, BaseContinuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return owner.execute(false, this);
	}
}
