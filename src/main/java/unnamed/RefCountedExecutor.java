/*
 * Keeps a two-part reference count packed into one long, plus a queue of tasks run one at a time
 * in insertion order. Release calls shutdown when the count falls to zero or below, but only after
 * some acquire not made from an activity has set the flag.
 */
package unnamed;

public abstract class RefCountedExecutor extends TaskDispatcher {
    public TaskDeque unconfinedQueue;
    public boolean refCount_DO_NOT_MODIFY;
    public long refCount_DO_NOT_MODIFY_1;

    public static final int NONE = 0;

    public abstract void shutdown();

    public abstract long getNowMs();

    public final void release(boolean calledFromActivity) {
        long value = refCount_DO_NOT_MODIFY_1;
        // References from an activity count in the upper 32 bits and all others in the lower 32,
        // so one of each gives 0x100000001.
        long delta = calledFromActivity ? (1L << 32) : 1L;
        refCount_DO_NOT_MODIFY_1 = value - delta;

        // Until a non-activity acquire sets the flag, a count of zero does not trigger shutdown.
        if (refCount_DO_NOT_MODIFY_1 <= 0 && refCount_DO_NOT_MODIFY) {
            shutdown();
        }
    }

    public final void enqueue(QueuedTask r) {
        if (unconfinedQueue == null) {
            unconfinedQueue = new TaskDeque();
        }
        unconfinedQueue.addLast(r);
    }

    public final void acquire(boolean calledFromActivity) {
        long delta = calledFromActivity ? (1L << 32) : 1L;
        refCount_DO_NOT_MODIFY_1 = refCount_DO_NOT_MODIFY_1 + delta;

        if (!calledFromActivity) {
            refCount_DO_NOT_MODIFY = true;
        }
    }

    public final boolean runNextTask() {
        if (unconfinedQueue == null) return false;

        TaskDeque t = unconfinedQueue;
        boolean isEmpty = t.isEmpty();
        // The oldest task runs on the calling thread, and the method returns false when the queue
        // is missing or empty.
        QueuedTask r = (QueuedTask) (isEmpty ? null : t.removeFirst());
        if (r == null) return false;

        r.run();
        return true;
    }
}
