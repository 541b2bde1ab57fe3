/*
 * Runs blocks, delayed continuation resumes and delayed tasks on a wrapped Executor. When the
 * executor rejects work, the job found in the context under JobKey is cancelled with a
 * CancellationException that carries the rejection as its cause, and the work goes to
 * DispatcherRegistry.DEFAULT instead. Delayed work uses schedule only when the executor is a
 * ScheduledExecutorService and falls back to the default dispatcher otherwise.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelayDispatcher {
    /**
     * For a ScheduledThreadPoolExecutor, the cached reflective method is invoked with TRUE when it
     * is present; any Throwable from the cast or the call is swallowed, so construction never
     * fails because of it.
     */
    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ReflectionCache.removeOnCancelMethod;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutorCast = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutorCast != null) {
                Method method2 = ReflectionCache.removeOnCancelMethod;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutorCast, Boolean.TRUE);
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Fixed at construction; equality, hash code, text form and close all act on this one
     * instance.
     */
    public final Executor executor;

    @Override
    public final void dispatch(ContinuationOwner context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            JobKey key = JobKey.INSTANCE;
            JobHandle parent = (JobHandle) context.get(key);
            if (parent != null) {
                parent.cancel(cancellationException);
            }
            SharedDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
            defaultDispatcher.dispatch(context, block);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by executor reference, so two dispatchers wrapping the same instance are
        // equal; identityHashCode below keeps hashCode consistent with that.
        return obj instanceof ExecutorDispatcher && ((ExecutorDispatcher) obj).executor == executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }

    @Override
    public final void dispatchDelayed(long timeMillis, CancellableContinuation continuation) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduler = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> future = null;
        if (scheduler != null) {
            // Only a ScheduledExecutorService can delay the resume; a rejected schedule leaves
            // future null after cancelling the parent job.
            ResumeTask task = new ResumeTask(this, 10, continuation);
            ContinuationOwner context = continuation.context;
            try {
                future = scheduler.schedule(task, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobKey key = JobKey.INSTANCE;
                JobHandle parent = (JobHandle) context.get(key);
                if (parent != null) {
                    parent.cancel(cancellationException);
                }
            }
        }
        // A null future covers both a non-scheduling executor and a rejection; both go to the
        // default dispatcher's delay. Otherwise a handle built from the future is registered for
        // when the continuation is cancelled.
        if (future != null) {
            continuation.invokeOnCancellation(new HandleWrapper(future, 0));
        } else {
            DispatcherRegistry.DEFAULT.dispatchDelayed(timeMillis, continuation);
        }
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        // Only an ExecutorService is shut down; a plain Executor has no lifecycle and is left
        // alone.
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final Disposable scheduleDelayedTask(long timeMillis, Runnable block, ContinuationOwner context) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduler = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> future = null;
        if (scheduler != null) {
            try {
                future = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                JobKey key = JobKey.INSTANCE;
                JobHandle parent = (JobHandle) context.get(key);
                if (parent != null) {
                    parent.cancel(cancellationException);
                }
            }
        }
        // Returns a FutureHandle over the scheduled future, or the default dispatcher's Disposable
        // when scheduling was impossible or rejected.
        return future != null ? new FutureHandle(future) : DispatcherRegistry.DEFAULT.scheduleDelayedTask(timeMillis, block, context);
    }
}
