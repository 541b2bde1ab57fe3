package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Worker coroutine of Channels: kind 19 serves the incoming channel, 20 the outgoing one. It
 * takes each element as it is sent, notes the time in Channels.lastTimestamp and runs the element
 * when it is a Runnable; it suspends while the channel is empty and never ends.
 */
public final class ChannelWorker extends SuspendLambda implements Function2 {
	public final int kind;
	public int label;

	public ChannelWorker(int arity, Continuation completion, int kind) {
		super(arity, completion);
		this.kind = kind;
	}

	@Override
	public final Continuation create(Continuation continuation, Object value) {
		return new ChannelWorker(2, continuation, this.kind);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ChannelWorker) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Any kind other than 19 serves the outgoing channel.
		Channel channel = this.kind == 19 ? Channels.incomingChannel : Channels.outgoingChannel;
		if (this.label == 1) {
			// Resumed with the element that was sent while this worker waited.
			handle(result);
		}
		// Reset before receiving, so a receive that returns at once is not taken for a resumed
		// one.
		this.label = 0;
		while (true) {
			// Returns the element at once, or COROUTINE_SUSPENDED; the waited-for element then
			// comes as result with label 1.
			Object element = Channel.receive(channel, this);
			if (element == CoroutineSingletons.COROUTINE_SUSPENDED) {
				this.label = 1;
				return element;
			}
			handle(element);
		}
	}

	private static void handle(Object element) {
		// The time is noted for every element, Runnable or not.
		Channels.lastTimestamp = System.currentTimeMillis();
		if (element instanceof Runnable) {
			((Runnable) element).run();
		}
	}
}
