/*
 * Suspension state for the core's load. invokeSuspend saves the result, sets the top bit of
 * resumeState and calls load again with null for its first two arguments and this object, whose
 * player, url and state fields hold values across the suspension.
 */
package unnamed;

import com.beldevex.mpv.MpvPlayer;

public final class MpvPlayerStateContinuation extends BaseContinuation {
    public MpvPlayer player;
    public String url;
    public int resumeState;
    public CoroutineContextHolder state;
    public Object result;
    public final MpvPlayerCore core;

    public MpvPlayerStateContinuation(MpvPlayerCore core, BaseContinuation completion) {
        super(completion);
        this.core = core;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed.
        this.resumeState |= 0x80000000;
        return this.core.load(null, null, this);
    }
}
