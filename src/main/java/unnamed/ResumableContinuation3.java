package unnamed;

public final class ResumableContinuation3 extends BaseContinuation {

	public final ContinuationOwner owner;

	public int label;

	public Object value;

	public ResumableContinuation3(final ContinuationOwner owner, final Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		// The result is stored first so the owner can read it when it re-enters.
		this.value = result;
		// The sign bit marks the state machine as being resumed.
		this.label |= Integer.MIN_VALUE;
		return owner.resume(null, this);
	}
}
