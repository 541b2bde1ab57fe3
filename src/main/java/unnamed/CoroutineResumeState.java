/*
 * Holds the resume state of a suspended MpvPlayerCore.execute call. When resumed, it stores the
 * result, sets the top bit of state and calls execute again with itself as the continuation.
 */
package unnamed;

import com.beldevex.mpv.MpvPlayer;

import org.json.JSONException;

public final class CoroutineResumeState extends BaseContinuation {

    public final MpvPlayerCore owner;
    public int state;
    public Object result;

    public String command;
    public String argument;
    public Integer sequenceNumber;
    public MpvPlayer player;
    public DvConversionResult listener;

    public boolean propertyChanged;

    public CoroutineResumeState(MpvPlayerCore owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
