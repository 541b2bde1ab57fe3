/*
 * Runs one initialization attempt for a player core on behalf of MpvContext. It proceeds only if
 * instanceId is still current and the captured Context matches the owner's attached or detached
 * context; otherwise it calls finishInit with no error message. A valid attempt discards an
 * uninitialized leftover core, increments initGeneration, creates and installs a new core, and
 * records the call's instanceId argument. It then arms a timeout on the main-thread handler and
 * hands the core to coreLoader together with a CoreReadyCallback carrying the timeout task and
 * generation.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import io.flutter.plugin.common.MethodCall;

import kotlin.jvm.functions.Function0;

public final class CoreInitTask implements Function0 {
    public final MpvContext owner;
    public final boolean enabled;
    public final float factor;
    public final String dataPath;
    public final MethodCall call;
    public final Context context;
    public final Integer instanceId;

    public CoreInitTask(MpvContext owner, Integer instanceId, Context context,
                 boolean enabled, float factor, String dataPath, MethodCall call) {
        this.owner = owner;
        this.instanceId = instanceId;
        this.context = context;
        this.enabled = enabled;
        this.factor = factor;
        this.dataPath = dataPath;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        float factor = this.factor;
        String dataPath = this.dataPath;
        MethodCall call = this.call;
        Integer instanceId = this.instanceId;

        MpvContext owner = this.owner;
        boolean containsKey = owner.isCurrent(instanceId.intValue());
        String logTag = owner.tag;
        Unit unit = Unit.INSTANCE;

        // Which context must match depends on detached: an attached owner needs attachedContext, a
        // detached one detachedContext. A mismatch falls through to finishInit(instanceId, null,
        // false).
        if (containsKey) {
            boolean detached = owner.detached;
            Context context = this.context;
            if (!detached && owner.attachedContext != context) {
            } else if (detached && owner.detachedContext != context) {
            } else {
                int generation;
                MpvPlayerCore mpvPlayerCore3;
                try {
                    MpvPlayerCore mpvPlayerCore = owner.core;
                    // Only a core that never finished initializing is released here; an
                    // initialized core stays until the new one replaces it in owner.core.
                    if (mpvPlayerCore != null && !mpvPlayerCore.initialized) {
                        Log.w(logTag, "Discarding stale uninitialized core before re-init");
                        MpvPlayerCore mpvPlayerCore2 = owner.core;
                        if (mpvPlayerCore2 != null) {
                            MpvPlayerCore.release(mpvPlayerCore2, false, 3);
                        }
                        owner.core = null;
                    }
                    
                    // Incremented before creation, so each attempt passes a distinct generation to
                    // its CoreReadyCallback.
                    generation = ++owner.initGeneration;
                    
                    mpvPlayerCore3 = (MpvPlayerCore) owner.coreFactory.create(context, enabled, factor, dataPath);
                    mpvPlayerCore3.owner = owner;
                    owner.core = mpvPlayerCore3;
                    
                    Long valueOf = null;
                    // The argument may be any Number or may be absent; when absent,
                    // activeInstanceId becomes null.
                    Number number = (Number) call.argument("instanceId");
                    if (number != null) {
                        valueOf = Long.valueOf(number.longValue());
                    }
                    owner.activeInstanceId = valueOf;
                } catch (Exception e) {
                    Log.e(logTag, "Failed to initialize: " + e.getMessage(), e);
                    owner.finishInit(instanceId, e.getMessage(), false);
                    return unit;
                }
                    
                DiagnosticsTask timeoutTask = new DiagnosticsTask(owner, 11, instanceId);
                Handler handler = (Handler) owner.mainThread.handler;
                long timeoutMs = owner.initTimeoutMs;
                // The timeout is armed before coreLoader runs, and the same task object is handed
                // to the callback.
                handler.postDelayed(timeoutTask, timeoutMs);
                
                CoreReadyCallback postLoadCallback = new CoreReadyCallback(owner, timeoutTask, generation, mpvPlayerCore3, instanceId);
                owner.coreLoader.invoke(mpvPlayerCore3, postLoadCallback);
                return unit;
            }
        }
        
        owner.finishInit(instanceId, null, false);
        return unit;
    }
}
