/*
 * Packs a kind number and up to four untyped arguments into one Runnable, so varied deferred work
 * can be handed on as a single object. run casts the four slots to the types its case expects and
 * does that case's work. The cases cover detaching a SurfaceView host and reporting a player
 * recreation timeout once. Others apply a property, open content-URI file descriptors and run a
 * traced block with result callbacks. The rest cancel work in every scheduler, sync or migrate
 * shelf data after a broadcast, and run Sentry outbox, profile chunk, screenshot and first-draw
 * steps. Any throwable, checked or not, leaves run unwrapped.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase;

import com.beldevex.plezy.watchnext.SystemShelfUpdateReceiver;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ProfileChunk;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.ScreenshotEventProcessor;
import io.sentry.util.AutoClosableReentrantLock;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Runs one of several small deferred tasks, selected by {@link #kind}. */
public final class TaskRunner implements Runnable {
    /**
     * Selects the case in run. The five-argument constructor takes it last, while the tracing
     * constructor fixes it at 5.
     */
    public final int kind;
    /**
     * The slots are untyped and each case casts them in order, so a wrong argument order throws
     * ClassCastException only when run executes, not when the runner is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the section name, block, result callback and completion listener in slots one to four
     * for case 5. The tracer argument is not kept.
     */
    public TaskRunner(OperationTracer tracer, String sectionName, Function0 block, ResultCallback resultCallback, CompletionListener completionListener) {
        this.kind = 5;
        this.first = sectionName;
        this.second = block;
        this.third = resultCallback;
        this.fourth = completionListener;
    }

    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    SurfaceView surfaceView = (SurfaceView) this.first;
                    SurfaceCallback callback = (SurfaceCallback) this.second;
                    View container = (FrameLayout) this.third;
                    ViewGroup parent = (ViewGroup) this.fourth;
                    // A null view or holder only skips the callback removal, and the container is
                    // still considered for detaching.
                    if (surfaceView != null) {
                        SurfaceHolder holder = surfaceView.getHolder();
                        if (holder != null) {
                            holder.removeCallback(callback);
                        }
                    }
                    // The container is removed only when it is non-null and still has a parent.
                    if ((container == null ? null : container.getParent()) != null) {
                        parent.removeView(container);
                    }
                    return;
                }
                case 1: {
                    AtomicBoolean done = (AtomicBoolean) this.first;
                    PlayerFallbackHandler fallbackHandler = (PlayerFallbackHandler) this.second;
                    FallbackRequest request = (FallbackRequest) this.third;
                    MpvPlayerCore player = (MpvPlayerCore) this.fourth;
                    // compareAndSet lets only the first setter of the flag act. If it is already
                    // true the timeout reports nothing, and once set here any later
                    // compareAndSet(false, true) on the same flag fails.
                    if (done.compareAndSet(false, true)) {
                        fallbackHandler.reportFailure(request.callId, player, null, "Timed out recreating compatible player");
                    }
                    return;
                }
                case 2: {
                    PropertySetter setter = (PropertySetter) this.first;
                    String firstText = (String) this.second;
                    String secondText = (String) this.third;
                    Object value = this.fourth;
                    // The value goes first and the two strings after it, the reverse of the slot
                    // order.
                    setter.target.apply(value, firstText, secondText);
                    return;
                }
                case 3: {
                    DeferredResult openDescriptor = (DeferredResult) this.first;
                    String uri = (String) this.second;
                    Handler handler = (Handler) this.third;
                    Function1 onResult = (Function1) this.fourth;
                    // Opening a content descriptor can block, so this case refuses to run on the
                    // main looper and reports through io.sentry.ThrowHelper instead of opening anything.
                    if (!ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        // fd stays null if the opener throws or returns null, and both cases fall
                        // back to a request carrying the original URI.
                        Integer fd = null;
                        try {
                            fd = (Integer) openDescriptor.invoke();
                        } catch (Exception exception) {
                            Log.e("MpvContentUriResolver", "Failed to open content FD for ".concat(uri), exception);
                        }
                        FileDescriptorRequest request;
                        if (fd == null) {
                            request = new FileDescriptorRequest(uri);
                        } else {
                            if (AppConfig.verboseLogging) {
                                Log.d("MpvContentUriResolver", "Opened content FD " + fd + " for " + uri);
                            }
                            request = new FileDescriptorRequest("fdclose://" + fd, fd);
                        }
                        // The request is posted to the given handler, so onResult runs on that
                        // handler's thread, not this worker.
                        handler.post(new DiagnosticsTask(onResult, 7, request));
                    } else {
                        io.sentry.ThrowHelper.illegalState("Content file descriptors must not be opened on the main thread");
                    }
                    return;
                }
                case 4: {
                    String uri = (String) this.first;
                    ContentResolver resolver = (ContentResolver) this.second;
                    MpvContext context = (MpvContext) this.third;
                    MethodChannel.Result result = (MethodChannel.Result) this.fourth;
                    try {
                        // Opens read-only. Any exception from the resolver lands in the catch
                        // below and is answered through the same reply queue.
                        ParcelFileDescriptor descriptor = resolver.openFileDescriptor(Uri.parse(uri), "r");
                        if (descriptor == null) {
                            // A null descriptor is answered with a DeferredResult of kind 10,
                            // distinct from kind 11 used for exceptions.
                            DeferredResult failure = new DeferredResult(result, 10, uri);
                            context.replyQueue.enqueue(failure);
                        } else {
                            // detachFd hands over the raw descriptor and leaves the
                            // ParcelFileDescriptor without it, so responsibility for closing the
                            // fd passes with the reply.
                            int fd = descriptor.detachFd();
                            String tag = context.tag;
                            if (AppConfig.verboseLogging) {
                                Log.d(tag, "Opened content FD " + fd + " for " + uri);
                            }
                            FdReply reply = new FdReply(result, fd);
                            context.replyQueue.enqueue(reply);
                        }
                    } catch (Exception exception) {
                        Log.e(context.tag, "Failed to open content FD: " + exception.getMessage(), exception);
                        DeferredResult failure = new DeferredResult(result, 11, exception);
                        context.replyQueue.enqueue(failure);
                    }
                    return;
                }
                case 5: {
                    String sectionName = (String) this.first;
                    Function0 block = (Function0) this.second;
                    ResultCallback resultCallback = (ResultCallback) this.third;
                    CompletionListener completionListener = (CompletionListener) this.fourth;
                    // Tracing is read once, so beginSection and endSection stay paired even if the
                    // setting changes while the block runs.
                    boolean tracing = ContinuationHelper.isEnabled();
                    try {
                        if (tracing) {
                            Trace.beginSection(ContinuationHelper.sectionName(sectionName));
                        }
                        try {
                            // A throwable from the block or from either success callback is
                            // reported as a failure. Only one thrown by the failure callbacks
                            // reaches the outer catch.
                            block.invoke();
                            OperationSuccess success = ResultConstants.success;
                            resultCallback.onResult(success);
                            completionListener.onSuccess(success);
                        } catch (Throwable throwable) {
                            resultCallback.onResult(new FailureResult(throwable));
                            completionListener.onFailure(throwable);
                        }
                    } catch (Throwable throwable) {
                        // Ends the section before rethrowing so the one opened above is not left
                        // open.
                        if (tracing) {
                            Trace.endSection();
                        }
                        throw throwable;
                    }
                    if (tracing) {
                        Trace.endSection();
                    }
                    return;
                }
                case 6: {
                    List schedulers = (List) this.first;
                    WorkContext workContext = (WorkContext) this.second;
                    WorkStorage storage = (WorkStorage) this.third;
                    WorkDatabase database = (WorkDatabase) this.fourth;
                    // Every scheduler cancels the work id before WorkCleanup.process runs with the
                    // same list.
                    for (Scheduler scheduler : (List<Scheduler>) schedulers) {
                        scheduler.cancel(workContext.id);
                    }
                    WorkCleanup.process(storage, database, schedulers);
                    return;
                }
                case 7: {
                    Context context = (Context) this.first;
                    String action = (String) this.second;
                    SystemShelfUpdateReceiver receiver = (SystemShelfUpdateReceiver) this.third;
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.fourth;
                    int receiverFlags = SystemShelfUpdateReceiver.flags;
                    try {
                        Context applicationContext = context.getApplicationContext();
                        GrantedUriStore store = new GrantedUriStore(applicationContext, null);
                        // A package replacement first runs the receiver's replacement hook, then
                        // syncs or migrates depending on the stored schema version. Any other
                        // action only syncs.
                        if (ObjectUtils.areEqual(action, "android.intent.action.MY_PACKAGE_REPLACED")) {
                            Context appContext = context.getApplicationContext();
                            SystemShelfUpdateReceiver.onPackageReplaced(appContext);
                            // Both branches touch the store only while holding
                            // AppConfig.shelfLock, so a sync and a migration from this case never
                            // overlap.
                            synchronized (AppConfig.shelfLock) {
                                store.cache = null;
                                SharedPreferences prefs = store.prefs;
                                // A missing key reads as 0, so unwritten preferences count as the
                                // old schema. Version 1 or above only syncs, and below 1 with no
                                // legacy data does nothing.
                                if (prefs.getInt("shelf_schema_version", 0) >= 1) {
                                    store.sync();
                                } else if (store.hasLegacyData()) {
                                    // Move old data over once, then mark the schema as upgraded.
                                    LinkedHashSet keys = store.collectKeys();
                                    Set entries = store.collectEntries();
                                    ShelfDefaults defaults = ShelfDefaults.EMPTY;
                                    store.migrate(keys, entries, defaults, defaults);
                                    store.shelfStore.reset();
                                    // clear() drops every other key in these preferences before
                                    // the version is written. commit writes synchronously, so the
                                    // marker is stored before the lock is released.
                                    prefs.edit().clear().putInt("shelf_schema_version", 1).commit();
                                }
                            }
                        } else {
                            synchronized (AppConfig.shelfLock) {
                                store.sync();
                            }
                        }
                    } finally {
                        // finish() releases the pending broadcast whether the work succeeded or
                        // threw, and a null pendingResult is skipped.
                        if (pendingResult != null) {
                            pendingResult.finish();
                        }
                        // The executor is shut down only when the receiver owns it, and shutdown
                        // still lets already queued tasks finish.
                        if (receiver.ownsExecutor) {
                            Executor executor = receiver.executor;
                            ((ExecutorService) executor).shutdown();
                        }
                    }
                    return;
                }
                case 8: {
                    EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) this.first;
                    IScopes scopes = (IScopes) this.second;
                    SentryOptions options = (SentryOptions) this.third;
                    String path = (String) this.fourth;
                    AutoClosableReentrantLock lock = integration.startLock;
                    // Acquiring before the try and closing in both paths works like
                    // try-with-resources. The lock is released on success and on failure, and an
                    // error from close is attached as suppressed rather than hiding the first one.
                    lock.acquire();
                    try {
                        // The closed check runs under the start lock, and a closed integration
                        // starts no sender.
                        if (!integration.isClosed) {
                            integration.startOutboxSender(scopes, options, path);
                        }
                    } catch (Throwable throwable) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            throwable.addSuppressed(closeError);
                        }
                        throw throwable;
                    }
                    lock.close();
                    return;
                }
                case 9: {
                    io.sentry.android.core.AndroidContinuousProfiler profiler = (io.sentry.android.core.AndroidContinuousProfiler) this.first;
                    IScopes scopes = (IScopes) this.second;
                    ProfileChunk.Builder chunkData = (ProfileChunk.Builder) this.third;
                    SentryOptions options = (SentryOptions) this.fourth;
                    // A closed profiler drops the chunk without building it.
                    if (!profiler.isClosed.get()) {
                        ProfileChunk chunk = chunkData.build(options);
                        scopes.captureProfileChunk(chunk);
                    }
                    return;
                }
                case 10: {
                    ScreenshotEventProcessor processor = (ScreenshotEventProcessor) this.first;
                    AtomicReference screenshot = (AtomicReference) this.second;
                    Activity activity = (Activity) this.third;
                    CountDownLatch latch = (CountDownLatch) this.fourth;
                    try {
                        // countDown in finally releases any thread waiting on the latch even when
                        // takeScreenshot throws, leaving the reference unchanged in that case.
                        screenshot.set(processor.takeScreenshot(activity));
                    } finally {
                        latch.countDown();
                    }
                    return;
                }
                case 11: {
                    Window window = (Window) this.first;
                    Window.Callback callback = (Window.Callback) this.second;
                    Runnable action = (Runnable) this.third;
                    io.sentry.android.core.BuildInfoProvider buildInfoProvider = (io.sentry.android.core.BuildInfoProvider) this.fourth;
                    // peekDecorView does not create a decor view, so when none exists yet neither
                    // the callback swap nor the draw listener happens.
                    View decorView = window.peekDecorView();
                    if (decorView != null) {
                        window.setCallback(callback);
                        io.sentry.android.core.internal.util.FirstDrawDoneListener.registerForNextDraw(decorView, action, buildInfoProvider);
                    }
                    return;
                }
                default: {
                    // Reached by any kind other than 0 to 11.
                    View view = (View) this.first;
                    Canvas canvas = (Canvas) this.second;
                    ILogger logger = (ILogger) this.third;
                    CountDownLatch latch = (CountDownLatch) this.fourth;
                    try {
                        view.draw(canvas);
                    } catch (Throwable throwable) {
                        try {
                            logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", throwable);
                        } catch (Throwable logError) {
                            // If logging itself throws, the latch is counted down before that
                            // error propagates, so each path through the draw releases the waiter.
                            latch.countDown();
                            throw logError;
                        }
                    }
                    latch.countDown();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves run as it is without wrapping.
            // Writing throw before the call tells the compiler this branch ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
