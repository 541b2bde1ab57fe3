/*
 * Resumes MpvPlayerCore.runStep: invokeSuspend saves the result, sets the sign bit of label, and
 * calls runStep(false, this) again with this continuation.
 */
package unnamed;

public final class SuspendStepContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public final MpvPlayerCore playerCore;

    public SuspendStepContinuation(MpvPlayerCore playerCore, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.playerCore = playerCore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return playerCore.runStep(false, this);
    }
}
