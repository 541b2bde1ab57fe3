/*
 * Suspension state for the owner's collect. invokeSuspend saves the resumed value, sets the top
 * bit of labelIndex and calls collect again with this object, whose source and sink fields hold
 * values across the suspension.
 */
package unnamed;

public final class ChannelContinuation extends BaseContinuation {
    public Object value;
    public int labelIndex;
    public StreamCollector source;
    public Emitter sink;
    public final StreamCollector owner;

    public ChannelContinuation(StreamCollector owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Marks this continuation as resumed.
        this.labelIndex |= 0x80000000;
        return this.owner.collect(this);
    }
}
