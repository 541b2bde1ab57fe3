/*
 * Suspension state for the core's runWithPlayer. invokeSuspend saves the result, sets the top bit
 * of resumeState and calls runWithPlayer again with null for its first two arguments and this
 * object, whose callback, player, key and error fields hold values across the suspension.
 */
package unnamed;

import com.beldevex.mpv.MpvPlayer;

import kotlin.jvm.functions.Function1;

public final class MpvPlayerFunctionContinuation extends BaseContinuation {
    public Function1 callback;
    public MpvPlayer player;
    public int resumeState;
    public Long key;
    public Throwable error;
    public Object result;
    public final MpvPlayerCore core;

    public MpvPlayerFunctionContinuation(MpvPlayerCore core, BaseContinuation completion) {
        super(completion);
        this.core = core;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed.
        this.resumeState |= 0x80000000;
        return this.core.runWithPlayer(null, null, this);
    }
}
