package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Unbounded channel between coroutines: send never waits; receive takes the oldest element or
 * suspends until one is sent.
 */
public final class Channel {
    public static final int UNLIMITED = Integer.MAX_VALUE;

    private final ArrayDeque<Object> elements = new ArrayDeque<>();
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();

    /** Hands the element to the longest waiting receiver, or queues it. */
    public void send(Object element) {
        Continuation receiver;
        // The handoff is decided under the lock, but the receiver resumes outside it, so its code
        // never runs while the lock is held.
        synchronized (this) {
            receiver = receivers.poll();
            if (receiver == null) {
                // No receiver is waiting, so the element is queued; the queue has no bound and
                // send never suspends.
                elements.add(element);
                return;
            }
        }
        receiver.resumeWith(element);
    }

    /** The oldest element, or COROUTINE_SUSPENDED when none; the continuation then gets the next one sent. */
    public static Object receive(Channel channel, Continuation continuation) {
        synchronized (channel) {
            if (!channel.elements.isEmpty()) {
                return channel.elements.poll();
            }
            // Checking and registering happen under one lock, so an element sent in between is not
            // missed.
            channel.receivers.add(continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
