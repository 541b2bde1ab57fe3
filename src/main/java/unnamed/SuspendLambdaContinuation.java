/*
 * Resumes MpvPlayerCore.prepareSurface after a suspension, storing the result and setting label's
 * high bit before re-entering with null arguments.
 */
package unnamed;

public final class SuspendLambdaContinuation extends BaseContinuation {
    public Double savedDouble;
    public int savedInt;
    public int savedInt2;
    public long savedLong;
    public Object result;
    public int label;
    public final MpvPlayerCore owner;

    public SuspendLambdaContinuation(MpvPlayerCore owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.prepareSurface(null, null, this);
    }
}
