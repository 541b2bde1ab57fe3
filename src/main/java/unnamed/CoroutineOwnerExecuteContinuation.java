/*
 * Holds what CoroutineOwner.execute keeps across a suspension: the owner, a few carried values,
 * the received result and the label of the resume point.
 */
package unnamed;

/**
 * Resumption frame for CoroutineOwner.execute.
 */
public final class CoroutineOwnerExecuteContinuation extends BaseContinuation {
	public ResultCollector collector;
	public CoroutineOwner flow;
	public final CoroutineOwner owner;
	public Object result;
	public int label;
	public boolean started;

	public CoroutineOwnerExecuteContinuation(CoroutineOwner owner, BaseContinuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit of label before re-entering execute with this frame, so execute can
		// tell a resumed call from a fresh one.
		this.label |= Integer.MIN_VALUE;
		return owner.execute(false, this);
	}
}
