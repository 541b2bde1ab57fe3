/*
 * Runs one of many small deferred tasks, picked by the kind code fixed at construction, and casts
 * up to three payload objects to the types that branch expects. The branches cover audio format
 * and track release, network observation callbacks, event scheduling, video padding and subtitle
 * styling, metrics sessions, player commands answered over a MethodChannel, starting and finishing
 * background work, artwork, startup phases, shelf operations and a replay redaction overlay.
 * enqueueWork (kind 17) starts a worker and attaches a kind 15 instance to its future, so
 * finishWork runs once that worker ends. A throwable from any branch leaves run() unwrapped
 * through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.MediaMetadata;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Trace;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.beldevex.plezy.PlezyActivity;
import com.beldevex.plezy.libass.AssRender;

import io.flutter.plugin.common.MethodChannel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.chromium.net.impl.CronetUrlRequestContext;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 17 have their own case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Payload slots whose meaning depends on kind; each branch casts them, so a payload that does
     * not match its kind fails with ClassCastException when run.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /** Kind 3 reports the scheduling outcome to it: null once the event is stored, else the failure. */
    private ScheduleCallback callback;

    /** Scheduling form: kind 3. */
    public DispatchRunnable(EventScheduler o, TransportContext p, ScheduleCallback q, TransportEvent r) {
        kind = 3;
        first=o; second=p; third=r;
        callback = q;
    }

    /**
     * General form for kinds that read no callback; callback stays null here, and only case 3
     * reads it.
     */
    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 15: runs as the listener that enqueueWork attaches to a worker's future, and reads the
     * future's Boolean as the reschedule flag.
     */
    private void finishWork() {
        WorkProcessor o = (WorkProcessor) first;
        WorkFuture p = (WorkFuture) second;
        WorkerWrapper q = (WorkerWrapper) third;
        o.getClass();
        // A failed future keeps reschedule at true.
        boolean z = true;
        try {
            z = (Boolean) p.future.get();
        }
        catch (InterruptedException e) {}
        catch (ExecutionException e) {}
        // The processor lock orders this removal and the listener calls against enqueueWork, which
        // fills the same maps under the same lock.
        synchronized (o.lock) {
            WorkGenerationalId p2 = WorkSpecs.generationalId(q.workSpec);
            String str = p2.workSpecId;
            // Removes the entry only if it still maps to this wrapper, so a newer wrapper
            // registered under the same id stays in place.
            if (o.getWorkerWrapper(str) == q) {
                o.removeWorker(str);
            }
            WorkLogger x = WorkLogger.get();
            x.debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + str + " executed; reschedule = " + z);
            // Listeners run on this thread while the lock is held, and each receives the
            // generational id and the reschedule flag.
            for (ExecutionListener listener : (ArrayList<ExecutionListener>) o.executionListeners) {
                listener.onExecuted(p2, z);
            }
        }
    }

    /**
     * Kind 17: starts the work named by the token unless its spec is missing, its generation
     * differs or it is already running. The spec lookup runs in a database transaction and is
     * handed list, which then becomes the new worker's tags.
     */
    private void enqueueWork() {
        StartWorkRequest o = (StartWorkRequest) first;
        StartStopToken p = (StartStopToken) second;
        WorkProcessor info = (WorkProcessor) o.processor;
        info.getClass();
        WorkGenerationalId p2 = p.id;
        String workSpecId = p2.workSpecId;
        ArrayList list = new ArrayList<>();
        WorkSpec kq = (WorkSpec) info.workDatabase.runInTransaction(new WorkSpecLookup(info, list, workSpecId));
        // With no spec for the id nothing starts; instead the id is reported back through a
        // RunOnExecutedTask posted to the main-thread executor.
        if (kq == null) {
            WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + p2);
            ((ThreadExecutor) info.taskExecutor.mainThreadExecutor).execute(new RunOnExecutedTask(info, 18, p2));
            return;
        }
        synchronized (info.lock) {
            int alreadyRunning = 0;
            // Java monitors are reentrant, so taking info.lock again inside the outer block does
            // not block this thread.
            synchronized (info.lock) {
                if (info.getWorkerWrapper(workSpecId) != null) {
                    alreadyRunning = 1;
                }
            }
            if (alreadyRunning != 0) {
                // Same generation already running: attach the token; otherwise report it as executed.
                Set set = (Set) info.workRuns.get(workSpecId);
                // Compares with the generation of the first token the iterator returns; this
                // method only adds tokens whose generation matches that one.
                if (((StartStopToken) set.iterator().next()).id.generation == p2.generation) {
                    set.add(p);
                    WorkLogger.get().debug(WorkProcessor.TAG, "Work " + p2 + " is already enqueued for processing");
                }
                else {
                    ((ThreadExecutor) info.taskExecutor.mainThreadExecutor).execute(new RunOnExecutedTask(info, 18, p2));
                }
                return;
            }
            // A token whose generation differs from the stored spec's, whether older or newer, is
            // reported as executed instead of started.
            if (kq.generation != p2.generation) {
                ((ThreadExecutor) info.taskExecutor.mainThreadExecutor).execute(new RunOnExecutedTask(info, 18, p2));
                return;
            }
            Context c = info.appContext;
            MediaPeriodQueueTracker config = info.configuration;
            TaskExecutor taskExec = info.taskExecutor;
            WorkDatabase wDB = info.workDatabase;
            // The getClass() calls here act only as null checks, throwing NullPointerException on
            // a null reference.
            c.getClass();
            info.getClass();
            WorkerWrapperBuilder builder = new WorkerWrapperBuilder();
            builder.configuration = config;
            builder.taskExecutor = taskExec;
            builder.processor = info;
            builder.workDatabase = wDB;
            builder.workSpec = kq;
            builder.tags = list;
            Context applicationContext = c.getApplicationContext();
            applicationContext.getClass();
            builder.appContext = applicationContext;
            // The wrapper is built from the stored spec, the tag list passed to the lookup, and
            // the processor's shared configuration, executor and database.
            WorkerWrapper wrapper = new WorkerWrapper(builder);
            TaskDispatcher run = (TaskDispatcher) wrapper.taskExecutor.taskDispatcher;
            CompletableJobHandle root = CoreUtils.newJob();
            run.getClass();
            // The worker launches on the executor's task dispatcher combined with a new job from
            // CoreUtils.newJob, and its result comes back as a WorkFuture.
            WorkFuture future = CommonHelpers.launchFuture(ContextUtils.combine(run, root), new LaunchWorkBlock(wrapper, null, 1));
            // The kind 15 listener runs on the main-thread executor when the future completes;
            // finishWork takes info.lock, so it cannot remove the entries below before this block
            // has put them.
            DispatchRunnable task = new DispatchRunnable(info, future, wrapper, 15);
            final ThreadExecutor executor = (ThreadExecutor) info.taskExecutor.mainThreadExecutor;
            future.future.addListener(task, executor);
            info.runningWorkers.put(workSpecId, wrapper);
            HashSet set2 = new HashSet<>();
            set2.add(p);
            // The run set starts with this token; later tokens of the same generation join it
            // through the already-running branch.
            info.workRuns.put(workSpecId, set2);
        }
        WorkLogger x = WorkLogger.get();
        String tag = WorkProcessor.TAG;
        String simpleName = WorkProcessor.class.getSimpleName();
        x.debug(tag, new StringBuilder(simpleName).append(": processing ").append(p2).toString());
    }

    /**
     * The unchecked cast to T lets run() throw a checked Throwable without declaring it; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t), since the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public void run() {
        try {
            int kind = this.kind;
            switch (kind) {
                // Stores the new audio format on the player, then sends it with the decoder reuse
                // info to analytics under event id 1009, stamped with the reading event time.
                case 0: {
                    AudioEventDispatcher dispatcher = (AudioEventDispatcher) first;
                    TrackFormat format = (TrackFormat) second;
                    DecoderReuseInfo reuseInfo = (DecoderReuseInfo) third;
                    AudioEventListener listener = dispatcher.listener;
                    String str = DeviceInfo.summary;
                    ExoPlayerEngine n1 = ((PlayerComponentListener) listener).player;
                    n1.audioFormat = format;
                    PlaybackAnalytics analytics = n1.analytics;
                    EventTime eventTime = analytics.readingEventTime();
                    analytics.sendEvent(eventTime, 1009, new AudioFormatEvent(eventTime, format, reuseInfo));
                    return;
                }
                case 1: {
                    AudioTrack audioTrack2 = (AudioTrack) first;
                    Handler handler2 = (Handler) second;
                    ReleaseListener releaseListener = (ReleaseListener) third;
                    // The finally block runs even if flush() or release() throws, so the listener
                    // post and the count decrement still happen.
                    try {
                        audioTrack2.flush();
                        audioTrack2.release();
                    }
                    finally {
                        // The release listener is posted only while the handler's looper thread is
                        // alive; otherwise the notice is dropped.
                        if (handler2.getLooper().getThread().isAlive()) {
                            handler2.post(new ListenerRunnable(releaseListener, 4));
                        }
                        // The shared release executor goes away with the last pending release.
                        synchronized (AudioSinkImpl.RELEASE_LOCK) {
                            // Example: with two releases pending, the first to finish leaves the
                            // count at 1 and keeps the executor; the second brings it to 0, shuts
                            // the executor down and clears the field.
                            if (--AudioSinkImpl.pendingReleaseCount == 0) {
                                ExecutorService executor = AudioSinkImpl.releaseExecutor;
                                executor.getClass();
                                executor.shutdown();
                                AudioSinkImpl.releaseExecutor = null;
                            }
                        }
                    }
                    return;
                }
                case 2: {
                    String str = (String) first;
                    Runnable runnable = (Runnable) second;
                    SharedRef ref = (SharedRef) third;
                    HashSet hashSet = CronetUrlRequestContext.sInUseStoragePaths;
                    // The trace section opened here is closed on every path: after the callback
                    // below, or in the outer catch before rethrowing.
                    TraceHelper.begin("CronetUrlRequestContext#postObservationTaskToExecutor " + str + " running callback");
                    try {
                        try {
                            // An Exception from the callback is logged and swallowed; an Error
                            // passes through the finally and reaches the outer catch.
                            runnable.run();
                        }
                        catch (Exception e) {
                            ObjectUtils.logException("CronetUrlRequestContext", "Exception thrown from observation task", e);
                        }
                        finally {
                            // The shared reference is released whether or not the callback threw;
                            // a null ref has nothing to release.
                            if (ref != null) {
                                ref.release();
                            }
                        }
                    }
                    catch (Throwable th) {
                        try {
                            Trace.endSection();
                        }
                        catch (Throwable th2) {
                            // A failure while ending the section is attached as suppressed, so the
                            // original Throwable is the one rethrown.
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    Trace.endSection();
                    return;
                }
                case 3: {
                    EventScheduler state = (EventScheduler) first;
                    TransportContext transportContext = (TransportContext) second;
                    String name = transportContext.backendName;
                    TransportEvent task = (TransportEvent) third;
                    state.getClass();
                    Logger logger = EventScheduler.LOGGER;

                    try {
                        // The backend is looked up by the transport context's backend name.
                        TransportBackend backend = state.backendRegistry.get(name);
                        if (backend == null) {
                            String format = "Transport backend '" + name + "' is not registered";
                            logger.warning(format);
                            // The exception is reported, not thrown.
                            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(format);
                            callback.onSchedule(illegalArgumentException);
                        }
                        else {
                            // The backend decorates the event, and the decorated event is what
                            // gets persisted inside the guard's critical section.
                            final TransportEvent eventInternal = ((DefaultBackend) backend).decorate(task);
                            PersistEventTask persistTask = new PersistEventTask(state, transportContext, eventInternal, 2);
                            state.guard.runCriticalSection(persistTask);
                            // Success is reported only after the critical section returns; an
                            // exception from lookup, decoration or persistence goes to the catch
                            // and is reported instead.
                            callback.onSchedule(null);
                        }
                    }
                    catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onSchedule(e);
                    }
                    return;
                }
                case 4: {
                    MapViewHost host = (MapViewHost) first;
                    VideoSize renderSize = (VideoSize) second;
                    FrameSource frameSource = (FrameSource) third;
                    // Nothing happens once the host is released, or while the video view is absent
                    // or has zero width or height; a null view counts as zero.
                    if (!host.released) {
                        View view = host.videoView;
                        int width;
                        if (view != null) {
                            width = view.getWidth();
                        } else {
                            width = 0;
                        }
                        View view1 = host.videoView;
                        int height;
                        if (view1 != null) {
                            height = view1.getHeight();
                        } else {
                            height = 0;
                        }
                        if (width != 0 && height != 0) {
                            // Displayed aspect of the video, scaled by the pixel ratio: 1440x1080
                            // at ratio 1.0 gives 1.333.
                            float videoAspect = renderSize.width * renderSize.pixelRatio / renderSize.height;
                            float viewWidth = width;
                            float viewHeight = height;
                            float viewAspect = viewWidth / viewHeight;
                            int resizeMode = 0;
                            AspectRatioFrameLayout layout = host.aspectLayout;
                            if (layout != null) {
                                resizeMode = layout.getResizeMode();
                            }
                            // Fit inside the view, cover it in mode 4, fill it in mode 3.
                            Pair size;
                            // Aspects within 1% of each other take the whole view: a 1.77 video in
                            // a 1920x1080 view (1.778) is off by about 0.4%.
                            if (Math.abs(videoAspect / viewAspect - 1.0F) <= 0.01F) {
                                size = new Pair(viewWidth, viewHeight);
                            } else if (resizeMode != 3) {
                                if (resizeMode != 4) {
                                    // Fit example: in a 1920x1080 view a 1.333 video is narrower,
                                    // so height fills and width is 1.333 * 1080 = 1440, giving
                                    // 1440x1080.
                                    if (videoAspect > viewAspect) {
                                        size = new Pair(viewWidth, viewWidth / videoAspect);
                                    } else {
                                        size = new Pair(videoAspect * viewHeight, viewHeight);
                                    }
                                } else if (videoAspect > viewAspect) {
                                    size = new Pair(videoAspect * viewHeight, viewHeight);
                                } else {
                                    size = new Pair(viewWidth, viewWidth / videoAspect);
                                }
                            } else {
                                size = new Pair(viewWidth, viewHeight);
                            }
                            float scaledWidth = ((Number) size.first).floatValue();
                            float scaledHeight = ((Number) size.second).floatValue();
                            // displayScale multiplies the chosen size before centering; at 1.0 the
                            // fit example keeps 1440x1080.
                            int contentWidth = Math.round(scaledWidth * host.displayScale);
                            int contentHeight = Math.round(scaledHeight * host.displayScale);
                            int horizontalSpace = width - contentWidth;
                            // Spare space is split with any odd pixel going to the right or
                            // bottom: 481 spare gives left 240 and right 241. In the cover example
                            // the vertical space is 1080 - 1440 = -360, so top and bottom are -180
                            // each.
                            int left = horizontalSpace / 2;
                            int verticalSpace = height - contentHeight;
                            int top = verticalSpace / 2;
                            int right = horizontalSpace - left;
                            int bottom = verticalSpace - top;
                            // Order is top, bottom, left, right, the same order that frameSource
                            // and setMargins receive.
                            int[] padding = new int[4];
                            padding[0] = top;
                            padding[1] = bottom;
                            padding[2] = left;
                            padding[3] = right;
                            int[] last = host.lastPadding;
                            // Everything below runs only when the padding differs from the last
                            // applied one, so repeated layouts at the same sizes stop here.
                            if (last == null || !Arrays.equals(last, padding)) {
                                host.lastPadding = padding;
                                // frameSource receives its own array rather than the one stored in
                                // lastPadding.
                                frameSource.padding = new int[]{top, bottom, left, right};
                                final AssRender renderer = frameSource.assRender;
                                if (renderer != null) {
                                    // Each margin is converted by FrameSource.scale before
                                    // reaching the renderer.
                                    renderer.setMargins(FrameSource.scale(top), FrameSource.scale(bottom),
                                            FrameSource.scale(left), FrameSource.scale(right));
                                }
                                SubtitleOverlay overlay = host.overlay;
                                if (overlay != null) {
                                    overlay.refresh();
                                }
                            }
                        }
                    }
                    return;
                }
                case 5: {
                    MapViewHost host = (MapViewHost) first;
                    SubtitleDimensions primary = (SubtitleDimensions) second;
                    SubtitleDimensions secondary = (SubtitleDimensions) third;
                    // Each subtitle view is styled on its own; a missing view or null dimensions
                    // skip only that one.
                    SubtitleView primaryView = host.primarySubtitles;
                    if (primaryView != null && primary != null) {
                        MapViewHost.applyStyle(primaryView, primary);
                    }
                    SubtitleView secondaryView = host.secondarySubtitles;
                    if (secondaryView != null && secondary != null) {
                        MapViewHost.applyStyle(secondaryView, secondary);
                    }
                    return;
                }
                case 6: {
                    Context context5 = (Context) first;
                    ExoPlayerEngine player = (ExoPlayerEngine) second;
                    VolumeProvider playerId = (VolumeProvider) third;
                    // getSystemService returns null when the metrics service is unavailable, and
                    // then only a warning is logged.
                    MediaMetricsManager systemService = (MediaMetricsManager) context5.getSystemService("media_metrics");
                    MediaMetricsListener collector = null;
                    Object listener = null;
                    if (systemService != null) {
                        collector = new MediaMetricsListener(context5, systemService.createPlaybackSession());
                        listener = collector;
                    }
                    if (listener == null) {
                        ErrorReporter.logWarning("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    }
                    else {
                        PlaybackAnalytics analytics = player.analytics;
                        analytics.getClass();
                        // The metrics listener joins the player's analytics listeners before its
                        // session id is published to the provider.
                        analytics.listeners.add(listener);
                        LogSessionId sessionId = collector.playbackSession.getSessionId();
                        synchronized (playerId) {
                            ValueHolder holder = playerId.sessionIdHolder;
                            holder.getClass();
                            LogSessionId current = (LogSessionId) holder.value;
                            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
                            // The holder must still carry the none id, as checked through
                            // ErrorReporter.checkState, before the new session id replaces it.
                            ErrorReporter.checkState(SessionIds.isNone(current));
                            holder.value = sessionId;
                        }
                    }
                    return;
                }
                case 7: {
                    PlaybackSession session = (PlaybackSession) first;
                    Long position = (Long) second;
                    MethodChannel.Result result = (MethodChannel.Result) third;
                    if (session.usingMpv) {
                        // The mpv path takes seconds: 90500 ms becomes 90.5, and the command is
                        // seek 90.5 absolute.
                        double seconds = position.longValue() / 1000.0;
                        MpvPlayerCore mpvView = session.player;
                        if (mpvView != null) {
                            String[] command = {"seek", String.valueOf(seconds), "absolute"};
                            DebugFlags companion = MpvPlayerCore.DEBUG_FLAGS;
                            mpvView.command(command, new CommandCallback(null, 3));
                        }
                    }
                    else {
                        MapViewHost exoHost = session.exoHost;
                        if (exoHost != null) {
                            exoHost.seekTo(position);
                        }
                    }
                    // The call is answered with success even when no player exists to carry out
                    // the seek.
                    result.success(null);
                    return;
                }
                case 8: {
                    PlaybackSession session = (PlaybackSession) first;
                    Double speed = (Double) second;
                    MethodChannel.Result result = (MethodChannel.Result) third;
                    MapViewHost exoHost = session.exoHost;
                    if (exoHost != null) {
                        double doubleValue = speed;
                        if (!exoHost.released) {
                            // Speed is clamped to 0.5 through 2.0, so 3.0 becomes 2.0, and is
                            // applied on the UI thread; a released or absent host skips the
                            // change, but the call still succeeds.
                            float clamped = (float) CommonHelpers.clampDouble(doubleValue, 0.5, 2.0);
                            exoHost.activity.runOnUiThread(new SpeedRunnable(clamped, exoHost));
                        }
                    }
                    result.success(null);
                    return;
                }
                case 9: {
                    PlaybackSession session = (PlaybackSession) first;
                    Integer mode = (Integer) second;
                    MethodChannel.Result result = (MethodChannel.Result) third;
                    MapViewHost exoHost = session.exoHost;
                    if (exoHost != null) {
                        int intValue = mode;
                        if (!exoHost.released) {
                            // Modes 0, 1 and 2 map to resize modes 0, 4 and 3, the fit, cover and
                            // fill cases of kind 4; an out-of-range 5 clamps to 2 and yields 3.
                            int clamped = CommonHelpers.clampInt(intValue, 0, 2);
                            int resizeMode = 0;
                            if (clamped != 1) {
                                if (clamped == 2) {
                                    resizeMode = 3;
                                }
                            } else {
                                resizeMode = 4;
                            }
                            exoHost.activity.runOnUiThread(new HostTask(exoHost, resizeMode, 3));
                        }
                    }
                    result.success(null);
                    return;
                }
                case 10: {
                    ExternalParser parser = (ExternalParser) first;
                    InputStream stream = (InputStream) second;
                    Metadata metadata = (Metadata) third;
                    // Metadata extraction is handed whole to ExternalParserTasks, along with the
                    // stream and the metadata to fill.
                    ExternalParserTasks.extractMetadata(parser, stream, metadata);
                    return;
                }
                case 11: {
                    AnalyticsUpdater updater = (AnalyticsUpdater) first;
                    ListBuilder builder2 = (ListBuilder) second;
                    MediaPeriodKey readingPeriod = (MediaPeriodKey) third;
                    PlaybackAnalytics analytics = updater.analytics;
                    ImmutableSequence queue = builder2.build();
                    MediaPeriodQueueTracker tracker = analytics.queueTracker;
                    PlayerHandle player = analytics.player;
                    player.getClass();
                    // The tracker's queue is replaced by a copy of the built list.
                    tracker.queue = ImmutableListBase.copyOf(queue);
                    // A non-empty queue sets the playing period to its head and the reading period
                    // to the given one, which must be non-null; an empty queue leaves both as they
                    // were.
                    if (!queue.isEmpty()) {
                        tracker.playingPeriod = (MediaPeriodKey) queue.get(0);
                        readingPeriod.getClass();
                        tracker.readingPeriod = readingPeriod;
                    }
                    // The current period is derived only when none is set yet, from the player,
                    // the new queue, the playing period and the tracker's period.
                    if ((MediaPeriodKey) tracker.currentPeriod == null) {
                        tracker.currentPeriod = MediaPeriodQueueTracker.findCurrentPeriod(player, (ImmutableListBase) tracker.queue,
                                (MediaPeriodKey) tracker.playingPeriod, (Period) tracker.period);
                    }
                    // Timelines are refreshed last, after the queue and periods hold their new
                    // values.
                    tracker.updateTimelines(((ExoPlayerEngine) player).currentTimeline());
                    return;
                }
                case 12: {
                    MpvContext disposeContext = (MpvContext) first;
                    AtomicBoolean done = (AtomicBoolean) second;
                    MethodChannel.Result result = (MethodChannel.Result) third;
                    String str8 = "Dispose watchdog fired after " + disposeContext.disposeTimeoutMs + "ms; teardown continues in background";
                    // compareAndSet makes the reply happen at most once: if done is already true
                    // the watchdog sends nothing, and setting it also makes any later
                    // compareAndSet(false, true) on the same flag fail.
                    if (done.compareAndSet(false, true)) {
                        String tag = disposeContext.tag;
                        if (CoreUtils.debugLogging) {
                            Log.d(tag, str8);
                        }
                        result.success(null);
                    }
                    return;
                }
                case 13: {
                    NowPlayingNotifier notifier = (NowPlayingNotifier) first;
                    String artworkUrl = (String) second;
                    Bitmap media = (Bitmap) third;
                    // Artwork applies only while a session exists and the URL still matches
                    // notifier.artworkUrl; a bitmap for a replaced URL is dropped.
                    if (notifier.mediaSession != null && ObjectUtils.areEqual(notifier.artworkUrl, artworkUrl)) {
                        notifier.loadedArtworkUrl = artworkUrl;
                        notifier.artwork = media;
                        MediaSessionWrapper session = notifier.mediaSession;
                        if (session == null) {
                            ObjectUtils.throwUninitialized("mediaSession");
                            throw null;
                        }
                        MediaMetadata metadata = ((android.support.v4.media.session.MediaControllerImplApi21) ((SharedRef) session.controller).value).mControllerFwk
                                .getMetadata();
                        MediaMetadataCompat mediaMetadataCompat;
                        if (metadata != null) {
                            KeyTypeMap keyTypes = MediaMetadataCompat.p;
                            // The framework metadata becomes a compat object through a parcel
                            // round trip; the position is reset to 0 after writing so that
                            // createFromParcel reads from the start.
                            Parcel parcel = Parcel.obtain();
                            metadata.writeToParcel(parcel, 0);
                            parcel.setDataPosition(0);
                            mediaMetadataCompat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
                            parcel.recycle();
                            mediaMetadataCompat.o = metadata;
                        } else {
                            mediaMetadataCompat = null;
                        }
                        // With no current metadata an empty bundle is the base, so the result
                        // carries only the artwork.
                        if (mediaMetadataCompat == null) {
                            Bundle bundle = new Bundle();
                            mediaMetadataCompat = new MediaMetadataCompat(bundle);
                        }
                        ValueHolder builder3 = new ValueHolder(mediaMetadataCompat);
                        // One bitmap fills both the art and album-art keys, then the metadata is
                        // rebuilt from the holder's bundle and set on the session.
                        builder3.putBitmap("android.media.metadata.ART", media);
                        builder3.putBitmap("android.media.metadata.ALBUM_ART", media);
                        MediaMetadataCompat metadata2 = new MediaMetadataCompat((Bundle) builder3.value);
                        MediaSessionWrapper host = notifier.mediaSession;
                        if (host == null) {
                            ObjectUtils.throwUninitialized("mediaSession");
                            throw null;
                        }
                        host.setMetadata(metadata2);
                    }
                    return;
                }
                case 14: {
                    String phase2 = (String) first;
                    final MethodChannel.Result result = (MethodChannel.Result) second;
                    PlezyActivity activity = (PlezyActivity) third;
                    Object lock = PlezyActivity.startupLock;
                    // Stays false when no tracker is set, the phase is unknown or the update failed.
                    boolean updated = false;
                    try {
                        SharedRef tracker = PlezyActivity.startupTracker;
                        if (tracker != null) {
                            boolean z;
                            synchronized (tracker) {
                                String knownPhase = null;
                                // Only phases in StartupPhases.KNOWN reach the updater; any other
                                // phase gives false without calling it, all under the tracker's
                                // monitor.
                                if (StartupPhases.KNOWN.contains(phase2)) {
                                    knownPhase = phase2;
                                }
                                if (knownPhase == null) {
                                    z = false;
                                } else {
                                    z = (Boolean) ((PhaseUpdater) tracker.value).invoke(knownPhase);
                                }
                            }
                            updated = z;
                        }
                    }
                    catch (Throwable e) {
                        Log.w("PlezyActivity", "Startup phase update failed");
                    }
                    if (result != null) {
                        // The reply is delivered on the activity's UI thread; a null result means
                        // no reply is sent.
                        activity.runOnUiThread(new StartupResultTask(activity, result, updated));
                    }
                    return;
                }
                case 15:
                    finishWork();
                    return;
                case 16: {
                    ShelfOperation task5 = (ShelfOperation) first;
                    Handler handler7 = ((WatchNextPlugin) second).mainHandler;
                    MethodChannel.Result result2 = (MethodChannel.Result) third;
                    try {
                        // The shelf operation runs on this runnable's thread; its return value, or
                        // an error, is posted to the plugin's main handler for the reply.
                        Object o = task5.invoke();
                        handler7.post(new ResultSuccessTask(result2, 4, o));
                    }
                    catch (Exception e) {
                        // Only Exception is caught here; an Error leaves run() with no reply
                        // posted.
                        Log.e("WatchNextPlugin", "System shelf IO operation failed");
                        handler7.post(new ResultErrorTask(result2, 4));
                    }
                    return;
                }
                case 17:
                    enqueueWork();
                    return;
                default: {
                    // Every kind from 18 on, and any negative kind, ends here: it updates a replay
                    // redaction overlay on the target view.
                    io.sentry.android.replay.screenshot.PixelCopyStrategy processor = (io.sentry.android.replay.screenshot.PixelCopyStrategy) first;
                    View targetView = (View) second;
                    List redactRegions = (List) third;
                    io.sentry.android.replay.util.DebugOverlayDrawable redactOverlay = processor.debugOverlayDrawable;
                    // A drawable with no callback is not attached yet, so it joins the view
                    // overlay once; adding it sets that callback.
                    if (redactOverlay.getCallback() == null) {
                        targetView.getOverlay().add(redactOverlay);
                    }
                    redactOverlay.masks = redactRegions;
                    redactOverlay.invalidateSelf();
                    // The drawable redraws its new masks through invalidateSelf, and
                    // postInvalidate asks the view to redraw from any thread.
                    targetView.postInvalidate();
                    return;
                }
            }
        } catch (Throwable r2) {
            // Rethrows the original Throwable unwrapped, whether checked or not.
            throw sneakyThrow(r2);
        }
    }
}
