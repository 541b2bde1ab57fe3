package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 reads hdr-compute-peak. Other kinds: the playback watchdog started on playback-restart and resume: reports a stall when a file plays
 * without a position or waits for its cache.
 */
public final class PlayerWatchdogLoop extends SuspendLambda implements Function2 {
    public final MpvPlayerCore core;
    public final int kind;

    public PlayerWatchdogLoop(MpvPlayerCore core, Continuation completion, int kind) {
        // Arity 2: the scope and the completion continuation.
        super(2, completion);
        this.core = core;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new PlayerWatchdogLoop(core, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (kind == 0) {
            // Whether mpv can compute the HDR peak ("no" without compute shaders).
            return core.getPropertyString("hdr-compute-peak");
        }
        // No check runs when the core is released, paused, or has no file loaded.
        if (core.released || core.paused || core.getPropertyString("path") == null) {
            return Unit.INSTANCE;
        }
        // A null time-pos means mpv has no playback position yet.
        String position = core.getPropertyString("time-pos");
        // Only the exact text "yes" counts as buffering; a missing value counts as not buffering.
        boolean buffering = "yes".equals(core.getPropertyString("paused-for-cache"));
        if (position == null || buffering) {
            Log.w("MpvPlayerCore", "Watchdog: playback stalled (position=" + position + ", buffering=" + buffering + ")");
            // Without an event sink, the stall is only logged.
            EventSink sink = core.eventSink;
            if (sink != null) {
                java.util.LinkedHashMap<String, Object> payload = new java.util.LinkedHashMap<>();
                payload.put("buffering", buffering);
                sink.send("stall", payload);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call runs on a fresh copy and finishes without suspending.
        return ((PlayerWatchdogLoop) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
