/*
 * Suspension state for the owner's perform. invokeSuspend saves the value, sets the top bit of
 * resumeState and calls perform again with null as its first argument and this object as the
 * continuation.
 */
package unnamed;

public final class PlaybackContinuation extends BaseContinuation {
    public Object value;
    public int resumeState;
    public final PlaybackManager owner;

    public PlaybackContinuation(PlaybackManager owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Marks this continuation as resumed.
        this.resumeState |= 0x80000000;
        SharedState shared = PlaybackManager.SHARED;
        return this.owner.perform(null, this);
    }
}
