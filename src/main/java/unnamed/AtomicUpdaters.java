/*
 * Implements the atomic operations of ChannelFactory with reflection-based
 * AtomicReferenceFieldUpdater instances over fields of HeadNode and QueueNode, so node links,
 * waiting threads, results and head and tail pointers change without locks. The lazySet methods
 * publish a value with an ordered store. The getAndSet methods install a sentinel and return the
 * previous value. The cas methods pass the shared updaters to ErrorReporter.compareAndSet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends ChannelFactory {
    /**
     * Each updater binds to its field by string name and declared type, so renaming or retyping
     * one of these fields makes this class fail during initialization.
     */
    public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(HeadNode.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(HeadNode.class, HeadNode.class, "b");
    public static final AtomicReferenceFieldUpdater headUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, HeadNode.class, "p");
    public static final AtomicReferenceFieldUpdater tailUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, TailNode.class, "o");
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, Object.class, "n");

    @Override
    public final void lazySetNext(HeadNode node, HeadNode next) {
        // lazySet gives an ordered store without a full fence, so other threads may see the new
        // link slightly later than with a volatile write.
        nextUpdater.lazySet(node, next);
    }

    @Override
    public final void lazySetThread(HeadNode node, Thread thread) {
        threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casResult(QueueNode queue, Object expect, Object update) {
        return ErrorReporter.compareAndSet(resultUpdater, queue, expect, update);
    }

    @Override
    public final HeadNode getAndSetHeadSentinel(State state) {
        HeadNode sentinel = HeadNode.SENTINEL;
        // The swap is unconditional, so a return value equal to HeadNode.SENTINEL means the
        // sentinel was already in place.
        return (HeadNode) headUpdater.getAndSet(state, sentinel);
    }

    @Override
    public final TailNode getAndSetTailSentinel(State state) {
        TailNode sentinel = TailNode.SENTINEL;
        return (TailNode) tailUpdater.getAndSet(state, sentinel);
    }

    @Override
    public final boolean casTail(State state, TailNode expect, TailNode update) {
        return ErrorReporter.compareAndSet(tailUpdater, state, expect, update);
    }

    @Override
    public final boolean casHead(QueueNode queue, HeadNode expect, HeadNode update) {
        return ErrorReporter.compareAndSet(headUpdater, queue, expect, update);
    }
}
