/*
 * Resume state for a suspended openMedia call: invokeSuspend saves the resumed value, sets label's
 * top bit, then calls openMedia again with null arguments and this continuation.
 */
package unnamed;

public final class PlayerSuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MpvPlayerCore core;

    public PlayerSuspendContinuation(MpvPlayerCore core, BaseContinuation continuation) {
        super(continuation);
        this.core = core;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.core.openMedia(null, null, false, this);
    }
}
