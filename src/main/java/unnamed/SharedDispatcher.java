/*
 * Runs coroutine blocks and delayed resumptions on one ScheduledThreadPoolExecutor whose threads
 * are daemons and all carry the given name. dispatch queues a block at once. dispatchDelayed
 * schedules a resume with Unit and cancels that schedule if the continuation is cancelled.
 * scheduleDelayedTask returns a handle over the scheduled future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared background dispatcher: a pool of daemon threads, also used for delays.
 */
public final class SharedDispatcher extends ExecutorDispatcherBase implements DelayDispatcher {
    private final ScheduledThreadPoolExecutor pool;

    public SharedDispatcher(int threads, String name) {
        pool = new ScheduledThreadPoolExecutor(threads, r -> {
            Thread t = new Thread(r, name);
            // Daemon threads do not keep the JVM alive when every other thread has ended.
            t.setDaemon(true);
            return t;
        });
        // A cancelled delay leaves the queue right away instead of sitting there until its time
        // comes.
        pool.setRemoveOnCancelPolicy(true);
    }

    @Override
    public void dispatch(ContinuationOwner context, Runnable block) {
        pool.execute(block);
    }

    @Override
    public void dispatchDelayed(long timeMillis, CancellableContinuation continuation) {
        ScheduledFuture<?> future = pool.schedule(() -> continuation.resumeWith(kotlin.Unit.INSTANCE), timeMillis, TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation(new HandleWrapper(future, 0));
    }

    @Override
    public Disposable scheduleDelayedTask(long timeMillis, Runnable block, ContinuationOwner context) {
        return new FutureHandle(pool.schedule(block, timeMillis, TimeUnit.MILLISECONDS));
    }

    @Override
    public void close() {
        // The dispatcher is shared by all callers, so a request to close it is refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
