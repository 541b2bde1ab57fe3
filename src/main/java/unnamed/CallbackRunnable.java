/*
 * Runs one of many unrelated actions, chosen by the integer kind fixed at construction, against a
 * single target object. The target is stored untyped and each switch branch casts it to the type
 * that branch expects, so a kind paired with the wrong target fails with a ClassCastException when
 * run. Most branches do one call; a few do teardown, release pooled nodes, or take locks around
 * work. Kinds outside 0 to 23 fall to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Surface;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.replay.ReplayCache;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import io.sentry.transport.RateLimiter;
import io.sentry.util.AutoClosableReentrantLock;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.base.TraceEvent;
import org.chromium.base.task.TaskRunnerImpl;

public final class CallbackRunnable implements Runnable {
    /**
     * Chooses the switch branch in run; any value not matched by cases 0 to 23 selects the default
     * rate-limit notification.
     */
    public final int kind;
    public final Object target;

    /**
     * Always builds kind 7 whatever is passed as the second argument, so the target is later cast
     * to io.sentry.android.core.a.
     */
    public CallbackRunnable(io.sentry.android.core.a target, io.sentry.ThrowHelper unused) {
        this.kind = 7;
        this.target = target;
    }

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The first argument is ignored; only kind and target are kept.
     */
    public CallbackRunnable(Object unused, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Set only by case 14, to record that the timeout branch fired while the lock was held.
        int flag = 0;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
                // Read but not used by this branch.
                int counter = SurfaceTextureHolder.counter;
                Surface surface = holder.surface;
                // Listeners are cleared of the surface before it is released, so none keeps using
                // a released surface.
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) holder.listeners) {
                        listener.owner.setSurface(null);
                    }
                }
                SurfaceTexture texture = holder.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a second run skip the release calls instead of
                // releasing twice.
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
            }
            case 1:
                ((HttpURLConnection) target).disconnect();
                return;
            case 2: {
                TaskRunnerImpl impl = (TaskRunnerImpl) target;
                TraceEvent event = TraceEvent.scoped(impl.mTraceEvent);
                outer: {
                    inner: {
                        try {
                            Runnable runnable;
                            synchronized (impl.mPreNativeTaskLock) {
                                ArrayDeque tasks = impl.mPreNativeTasks;
                                // A null queue means there is nothing to drain; the inner break
                                // then closes the trace event and returns.
                                if (tasks == null) {
                                    break inner;
                                }
                                runnable = (Runnable) tasks.poll();
                            }
                            // The task runs outside the lock, so other threads can use impl.mPreNativeTaskLock
                            // while it executes.
                            runnable.run();
                            break outer;
                        } catch (Throwable error) {
                            if (event != null) {
                                try {
                                    event.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                    }
                    if (event != null) {
                        event.close();
                        return;
                    }
                    return;
                }
                if (event == null) {
                    return;
                }
                event.close();
                return;
            }
            case 3: {
                VsyncFrameCallback ik = (VsyncFrameCallback) target;
                // Posts the same callback object back to its choreographer as a vsync callback.
                ik.choreographer.postVsyncCallback(ik);
                return;
            }
            case 4:
                ((MethodChannel.Result) target).error("IO_ERROR", "System shelf operation failed", null);
                return;
            case 5: {
                MethodChannelHandler handler = (MethodChannelHandler) target;
                ((TaskQueue) handler.queue).post(new HandlerRunnable(handler, 1));
                return;
            }
            case 6:
                Sentry.f((File) target);
                return;
            case 7: {
                io.sentry.android.core.a monitor = (io.sentry.android.core.a) target;
                monitor.u = SystemClock.uptimeMillis();
                monitor.v.set(false);
                return;
            }
            case 8: {
                BillingOverrideCall call = ((FrameMetricsAggregator) ((io.sentry.android.core.d) target).a.a()).a;
                ArrayList callbacks = (ArrayList) call.callback;
                // Walks from the end so that removing index i does not shift the entries still to
                // be visited; entries whose referent is already cleared are left in the list.
                for (int index = callbacks.size() - 1; index >= 0; index--) {
                    Reference reference = (WeakReference) callbacks.get(index);
                    Activity activity = (Activity) reference.get();
                    if (reference.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) call.payload);
                        callbacks.remove(index);
                    }
                }
                return;
            }
            case 9:
                ((io.sentry.android.core.j) target).h(true);
                return;
            case 10: {
                ((io.sentry.android.core.w) target).a(null, true);
                return;
            }
            case 11: {
                io.sentry.android.core.i0 listener = (io.sentry.android.core.i0) target;
                if (listener != null) {
                    ProcessLifecycleOwner.newInstance.registry.removeObserver(listener);
                }
                return;
            }
            case 12: {
                io.sentry.android.core.d1 owner = (io.sentry.android.core.d1) target;
                IScopes scopes = owner.r;
                // The session is ended only when owner.s is true, but the replay controller and
                // the continuous profiler are notified either way.
                if (owner.s) {
                    scopes.endSession();
                }
                scopes.getOptions().getReplayController().onAppSessionEnded();
                scopes.getOptions().getContinuousProfiler().close(false);
                return;
            }
            case 13: {
                io.sentry.android.core.AndroidContinuousProfiler tracker = (io.sentry.android.core.AndroidContinuousProfiler) target;
                AutoClosableReentrantLock lock = tracker.E;
                lock.acquire();
                // The lock is released on both the normal and the throwing path; a close failure
                // after an error is added as suppressed.
                try {
                    tracker.i(true);
                } catch (Throwable error) {
                    try {
                        lock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                lock.close();
                return;
            }
            case 14: {
                io.sentry.android.core.r1 profiler = (io.sentry.android.core.r1) target;
                synchronized (profiler.e) {
                    // A non-null pending consumer means no result has arrived yet: it is given
                    // null, replaced with a fresh consumer, and the flag is set.
                    if (profiler.g != null) {
                        profiler.a.n(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                        profiler.g.accept(null);
                        profiler.g = new io.sentry.android.core.q1(profiler);
                        flag = 1;
                    }
                }
                // The NOT_RECORDED notice is sent outside the synchronized block, and only when
                // the timeout branch actually ran.
                if (flag != 0) {
                    io.sentry.android.core.internal.profiling.a result = profiler.i;
                    if (result != null) {
                        result.a(io.sentry.profiling.c.NOT_RECORDED);
                    }
                }
                return;
            }
            case 15: {
                io.sentry.android.core.z1 list = ((io.sentry.android.core.a2) target).h;
                // Each node is unlinked from the head at list.b and pushed onto the head of the
                // pool's a_2 chain, so the nodes are handed to the pool rather than dropped;
                // afterwards c, d and e are reset.
                while (true) {
                    io.sentry.android.core.y1 node = list.b;
                    if (node == null) {
                        break;
                    }
                    list.b = node.c;
                    io.sentry.android.core.t0 pool = list.a;
                    node.c = (io.sentry.android.core.y1) pool.a_2;
                    pool.a_2 = node;
                }
                list.c = null;
                list.d = 0;
                list.e = 0;
                return;
            }
            case 16: {
                SystemEventsBreadcrumbsIntegration integration = (SystemEventsBreadcrumbsIntegration) target;
                integration.q(integration.p);
                return;
            }
            case 17:
                ((AnrProfilingIntegration) target).r = SystemClock.uptimeMillis();
                return;
            case 18: {
                ((io.sentry.internal.modules.e) target).a();
                return;
            }
            case 19: {
                io.sentry.z3 scope = (io.sentry.z3) target;
                NativeScope.nativeSetTrace(scope.n.toString(), scope.o.a());
                return;
            }
            case 20: {
                User user = (User) target;
                // A null user removes the user from the native scope instead of setting empty
                // fields.
                if (user == null) {
                    NativeScope.nativeRemoveUser();
                } else {
                    NativeScope.nativeSetUser(user.getId(), user.getEmail(), user.getIpAddress(), user.getUsername());
                }
                return;
            }
            case 21: {
                io.sentry.android.replay.capture.BaseCaptureStrategy capture = (io.sentry.android.replay.capture.BaseCaptureStrategy) target;
                ReplayCache cache = capture.i_2;
                // The cache may be null, in which case only the counter reset and id swap below
                // happen.
                if (cache != null) {
                    cache.close();
                }
                capture.l.set(0L);
                capture.e(null);
                SentryId id = SentryId.EMPTY_ID;
                id.getClass();
                io.sentry.android.replay.capture.b holder = capture.n;
                PluginBase property = io.sentry.android.replay.capture.BaseCaptureStrategy.v[3];
                holder.getClass();
                property.getClass();
                // The replay id is swapped to EMPTY_ID atomically; the change callback is built
                // only if the previous value differed, so repeating this branch does no extra
                // work.
                Object andSet = holder.a.getAndSet(id);
                if (!ObjectUtils.areEqual(andSet, id)) {
                    io.sentry.android.replay.capture.a strategy = new io.sentry.android.replay.capture.a(andSet, id, holder.c, 0);
                    io.sentry.android.replay.capture.BaseCaptureStrategy owner = holder.b;
                    SentryOptions options = owner.a;
                    // When the thread checker's c() returns true the callback is submitted through
                    // owner.e under the name CaptureStrategy.runInBackground; otherwise it runs
                    // inline and any throwable is logged at ERROR instead of propagating.
                    if (options.getThreadChecker().c()) {
                        owner.e.submit(new io.sentry.android.replay.util.h(new io.sentry.x0(strategy, 1), "CaptureStrategy.runInBackground"));
                    } else {
                        try {
                            strategy.invoke();
                        } catch (Throwable error) {
                            options.getLogger().i(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", error);
                        }
                    }
                }
                return;
            }
            case 22: {
                io.sentry.logger.c logger = (io.sentry.logger.c) target;
                ((io.sentry.a3) logger.r).a(((SentryOptions) logger.o).getShutdownTimeoutMillis());
                return;
            }
            // Identical to case 22: waits on logger.r for up to the configured shutdown timeout in
            // milliseconds.
            case 23: {
                io.sentry.logger.c logger = (io.sentry.logger.c) target;
                ((io.sentry.a3) logger.r).a(((SentryOptions) logger.o).getShutdownTimeoutMillis());
                return;
            }
            default: {
                RateLimiter limiter = (RateLimiter) target;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during notification do not break the loop.
                for (io.sentry.transport.m listener : (CopyOnWriteArrayList<io.sentry.transport.m>) limiter.p) {
                    listener.onRateLimitChanged(limiter);
                }
                return;
            }
        }
    }
}
