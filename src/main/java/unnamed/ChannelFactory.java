package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Atomic field helpers of the two future types (FutureState with WaiterNode and ListenerNode,
 * QueueNode with HeadNode and TailNode). Each subclass implements the set for its own types; the
 * other set is unsupported.
 */
public abstract class ChannelFactory {
    /** Checks that the block is a function of the arity (only arity 2, Function2, is asked for); returns it. */
    public static Object checkArity(int arity, Object block) {
        // Only arity 2 is checked; with any other arity the block is returned unchecked. The
        // message copies the JVM's own cast failure text.
        if (arity == 2 && !(block instanceof Function2)) {
            throw new ClassCastException(block.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function2");
        }
        return block;
    }

    /** A new channel; every capacity gives an unbounded one and the other arguments are unused. */
    public static Channel create(int capacity, Object onBufferOverflow, int defaults) {
        return new Channel();
    }

    public boolean casHead(FutureState state, WaiterNode expected, WaiterNode update) {
        // Each base version throws. A subclass overrides only the set for its own future type, so
        // a call from the wrong set fails at once.
        throw new UnsupportedOperationException();
    }

    public boolean casValue(FutureState state, Object expected, Object update) {
        throw new UnsupportedOperationException();
    }

    public boolean casWaitState(FutureImpl future, ListenerNode expected, ListenerNode update) {
        throw new UnsupportedOperationException();
    }

    public ListenerNode loadFirstWaiter(FutureImpl future) {
        throw new UnsupportedOperationException();
    }

    public WaiterNode loadLastWaiter(FutureImpl future) {
        throw new UnsupportedOperationException();
    }

    public void putThread(WaiterNode waiter, Thread thread) {
        throw new UnsupportedOperationException();
    }

    public void putValue(WaiterNode waiter, WaiterNode next) {
        throw new UnsupportedOperationException();
    }

    public void lazySetNext(HeadNode node, HeadNode next) {
        throw new UnsupportedOperationException();
    }

    public void lazySetThread(HeadNode node, Thread thread) {
        throw new UnsupportedOperationException();
    }

    /**
     * The QueueNode set starts here; like the set above, it throws unless overridden.
     */
    public boolean casResult(QueueNode queue, Object expect, Object update) {
        throw new UnsupportedOperationException();
    }

    public HeadNode getAndSetHeadSentinel(State state) {
        throw new UnsupportedOperationException();
    }

    public TailNode getAndSetTailSentinel(State state) {
        throw new UnsupportedOperationException();
    }

    public boolean casTail(State state, TailNode expect, TailNode update) {
        throw new UnsupportedOperationException();
    }

    public boolean casHead(QueueNode queue, HeadNode expect, HeadNode update) {
        throw new UnsupportedOperationException();
    }

    /** A supplier that asks delegate once and then keeps answering that value. */
    public static Supplier memoize(Supplier delegate) {
        return new Supplier() {
            private boolean done;
            private Object value;

            // Synchronized so concurrent callers ask delegate once and all get the same value.
            @Override
            public synchronized Object get() {
                // done is separate from value, so a null result is kept too and not asked for
                // again.
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }

    /** Hook for checking a descriptor against the JSON configuration; the configurations used here need no check. */
    public static void validate(kotlinx.serialization.json.Json json, SerialDescriptor descriptor) {
    }
}
