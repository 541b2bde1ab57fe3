/*
 * Holds the resume state for player.waitFor. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and calls waitFor again with this object. Unlike collect's continuation, it
 * discards waitFor's return value and always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class WaitForContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final MpvPlayerCore player;

    public WaitForContinuation(MpvPlayerCore mpvPlayerCore, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.player = mpvPlayerCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.player.waitFor(null, this);
        return Unit.INSTANCE;
    }
}
