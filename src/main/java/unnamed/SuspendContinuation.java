/*
 * Continuation that stores the resumed value in result, sets the sign bit of label, and re-enters
 * MpvPlayerCore.runSuspended with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MpvPlayerCore player;
    public SuspendContinuation(MpvPlayerCore player, BaseContinuation completion) {
        super(completion);
        this.player = player;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.player.runSuspended(null, this);
    }
}
