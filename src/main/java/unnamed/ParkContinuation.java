package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Resumption frame for WaiterSlot.park.
 */
public final class ParkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WaiterSlot waiterSlot;

    public ParkContinuation(WaiterSlot waiterSlot, kotlin.coroutines.Continuation baseContinuation) {
        super(baseContinuation);
        this.waiterSlot = waiterSlot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the outer function can tell
        // a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        // Passes on what park returns: its value if it completes at once, or suspension, in which case
        // the outcome arrives later through this continuation.
        return this.waiterSlot.park(null, this);
    }
}
