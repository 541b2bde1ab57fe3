package unnamed;

import android.os.Handler;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of a core's native init: cancels the init timeout, then answers the init only while the
 * core is still the one this init created; a core that failed or was replaced is released.
 */
public final class CoreReadyCallback implements Function1 {
    public final MpvContext owner;
    public final Runnable timeoutTask;
    public final int generation;
    public final MpvPlayerCore core;
    public final Integer initId;

    public CoreReadyCallback(MpvContext owner, Runnable timeoutTask, int generation, MpvPlayerCore core, Integer initId) {
        this.owner = owner;
        this.timeoutTask = timeoutTask;
        this.generation = generation;
        this.core = core;
        this.initId = initId;
    }

    @Override
    public Object invoke(Object success) {
        ((Handler) owner.mainThread.handler).removeCallbacks(timeoutTask);
        // Anything other than Boolean.TRUE, including null, counts as failure.
        boolean ok = Boolean.TRUE.equals(success);
        // A newer init or a swapped core makes this result stale. The core is released even if it
        // started, and the init ends without an error message.
        if (owner.initGeneration != generation || owner.core != core) {
            Log.w(owner.tag, "Discarding core of a superseded init");
            MpvPlayerCore.release(core, true, 3);
            owner.finishInit(initId, null, false);
        } else if (ok) {
            owner.finishInit(initId, null, true);
        } else {
            owner.dropCore(core);
            owner.finishInit(initId, "MPV initialization failed", false);
        }
        return Unit.INSTANCE;
    }
}
