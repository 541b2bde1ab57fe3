package unnamed;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Events, property changes and hooks of one MpvPlayer, handed from libmpv's thread to the
 * player's own listener thread (ScheduledRunner kind 23), which passes them to the core.
 */
public final class EventQueue {
    /** Runs the hook timeouts of every queue. */
    public static final Lazy executor = LazyKt.lazy(() -> {
        // One daemon thread serves every queue, so pending hook timeouts never keep the process
        // alive.
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "mpv-hook-timeout");
            thread.setDaemon(true);
            return thread;
        });
        // Cancelled timeouts leave the pool's queue at once instead of staying until due.
        pool.setRemoveOnCancelPolicy(true);
        return pool;
    });

    public final Callback playerRef;
    public final Function1 hookContinuation;
    public final Function2 onError;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    /** Queued events and hooks, taken in order by the listener thread. */
    public final ArrayDeque<Object> pendingHooks = new ArrayDeque<>();
    /** Hook ids not yet continued, with their timeout once scheduled. */
    public final LinkedHashMap<Long, ScheduledFuture> hookTimeouts = new LinkedHashMap<>();
    public boolean released;
    public final Thread thread;

    public EventQueue(String name, Callback playerRef, Function1 hookContinuation, Function2 onError) {
        this.playerRef = playerRef;
        this.hookContinuation = hookContinuation;
        this.onError = onError;
        // The thread starts last, after every final field is set, so it sees a fully built queue.
        this.thread = new Thread(new ScheduledRunner((Object) this, 23), name);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Queues an event; after release it is dropped. */
    public void post(Object event) {
        lock.lock();
        try {
            // After release, posting is a silent no-op rather than an error.
            if (!released) {
                pendingHooks.addLast(event);
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean isPending(long hookId) {
        lock.lock();
        try {
            return hookTimeouts.containsKey(hookId);
        } finally {
            lock.unlock();
        }
    }

    /** Claims a pending hook so that only one caller continues it; cancels its timeout. */
    public boolean tryComplete(long hookId) {
        lock.lock();
        try {
            if (!hookTimeouts.containsKey(hookId)) {
                return false;
            }
            // The value may be null for a hook whose timeout isn't scheduled yet; the claim still
            // succeeds.
            ScheduledFuture timeout = hookTimeouts.remove(hookId);
            if (timeout != null) {
                // false: a timeout already running is not interrupted, only one not yet started is
                // dropped.
                timeout.cancel(false);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }
}
