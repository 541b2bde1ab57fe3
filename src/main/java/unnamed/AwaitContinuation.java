/*
 * Suspension frame for receiving from a channel: invokeSuspend stores the value it is resumed
 * with, sets the sign bit of label and calls Channel.receive again with itself. A suspension
 * marker is passed on unchanged; any other result is wrapped in a ChannelResult.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AwaitContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final Channel channel;

    public AwaitContinuation(Channel channel, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = Channel.receive(this.channel, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ChannelResult(outcome);
    }
}
