/*
 * Continuation state for MpvPlayerCore.onSuspended. On resumption it stores the result, sets the
 * top bit of label, and re-enters onSuspended with itself so that method can continue from its
 * saved label.
 */
package unnamed;

import com.beldevex.mpv.MpvPlayer;

public final class OnSuspendedContinuation extends BaseContinuation {
    public MpvPlayer player;
    public Object result;
    public int label;
    public final MpvPlayerCore owner;

    public OnSuspendedContinuation(MpvPlayerCore mpvPlayerCore, BaseContinuation continuation) {
        super(continuation);
        this.owner = mpvPlayerCore;
    }

    @Override
    public final Object invokeSuspend(Object setResult) {
        this.result = setResult;
        this.label |= Integer.MIN_VALUE;
        return owner.onSuspended(null, this);
    }
}
