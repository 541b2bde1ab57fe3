package unnamed;

import java.util.concurrent.Semaphore;

import kotlin.Unit;

/**
 * Mutex of the mpv core's state steps. lock never suspends: it waits on the calling thread and
 * returns Unit; unlock releases it.
 */
public final class MutexBase {
    private final Semaphore permit = new Semaphore(1);
    /** A kotlinx mutex this one stands for; lock then suspends the continuation until it is held. */
    private final kotlinx.coroutines.sync.Mutex shared;

    public MutexBase() {
        this(null);
    }

    public MutexBase(kotlinx.coroutines.sync.Mutex shared) {
        this.shared = shared;
    }

    /**
     * With a shared mutex, owner must be a Continuation, and the result may be a suspension
     * marker. Without one, owner is ignored.
     */
    public Object lock(Object owner) {
        if (shared != null) {
            return shared.lock(null, new KotlinContinuationBridge((Continuation) owner));
        }
        // Interrupts do not end the wait. With no owner tracking, a second lock on the same thread
        // without an unlock blocks forever.
        permit.acquireUninterruptibly();
        return Unit.INSTANCE;
    }

    public void unlock(Object owner) {
        if (shared != null) {
            shared.unlock(null);
            return;
        }
        // Call unlock once per lock; an extra release lets two holders in.
        permit.release();
    }
}
