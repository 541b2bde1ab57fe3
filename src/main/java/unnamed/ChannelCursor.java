/*
 * Adapts Channel.receive to a hasNext/next pair: hasNext stores the received element in next and
 * reports true, either at once or by resuming the caller later, and next hands that element out
 * once and clears it.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Iterates a Channel from a coroutine: hasNext suspends until an element is sent. */
public final class ChannelCursor {
    public final Channel channel;
    private Object next;

    public ChannelCursor(Channel channel) {
        this.channel = channel;
    }

    public Object hasNext(Continuation continuation) {
        Object element = Channel.receive(channel, new Continuation() {
            @Override
            public ContinuationOwner getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // The element is stored before resuming, so the resumed caller's next() sees it.
                next = result;
                continuation.resumeWith(Boolean.TRUE);
            }
        });
        if (element == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return element;
        }
        next = element;
        return Boolean.TRUE;
    }

    public Object next() {
        Object element = next;
        next = null;
        return element;
    }
}
