package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final WaiterSlot waiterSlot;

    public SuspendingContinuation3(WaiterSlot waiterSlot, kotlin.coroutines.Continuation baseContinuation) {
        super(baseContinuation);
        this.waiterSlot = waiterSlot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so the outer function can tell
        // a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        // Always reports suspension; the outcome arrives later through this continuation.
        this.waiterSlot.park(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
