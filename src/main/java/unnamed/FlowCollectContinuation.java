/*
 * Holds the resume state for player.collect. invokeSuspend stores the resumed value, marks label,
 * and calls collect again with this object, so collect can read its saved fields, including map,
 * iterator and the three flags.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class FlowCollectContinuation extends BaseContinuation {
    public Object result;
    public final MpvPlayerCore player;
    public int label;
    public Map map;
    public Iterator iterator;
    public boolean pendingFlag;
    public boolean changedFlag;
    public boolean doneFlag;

    public FlowCollectContinuation(MpvPlayerCore mpvPlayerCore, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.player = mpvPlayerCore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering collect with this continuation, which
        // marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.player.collect(null, false, this);
    }
}
