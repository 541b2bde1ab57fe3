package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.beldevex.mpv.MpvPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One mpv instance and its state. Native calls run on the core's own worker thread; results are
 * handed to callbacks as ResultWrapper (a CaughtFailure value on failure); events from mpv arrive
 * through MpvPlayerAction and leave through eventSink.
 */
public class MpvPlayerCore implements PlaybackSurface, SurfaceHolder.Callback {
    /**
     * Group 1 captures the digits that follow a "fw-bytes" key in JSON text.
     */
    public static final DebugFlags debugFlags = new DebugFlags("\"fw-bytes\":(\\d+)");
    /**
     * The same instance under a second name.
     */
    public static final DebugFlags DEBUG_FLAGS = debugFlags;
    public static final PlayerDefaults DEFAULTS = new PlayerDefaults();
    /** Extra options set with hardware decoding, as (name, value) pairs. */
    public static final List extraOptions = Collections.unmodifiableList(new ArrayList<>(List.of(
            new Pair("hwdec", "mediacodec"))));

    /** Core states for mpvState. */
    public static final int STATE_CREATED = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_RELEASED = 2;

    public final Context context;
    public final boolean audioOnly;
    public final boolean hardwareDecoding;
    public final float factor;
    public final String configDir;
    /**
     * withPlayer callbacks, post() and postInitialize all run through this handler on the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker;
    /** Passed to every MpvPlayer as its listener; its value is this core. */
    public final Callback eventQueue = new Callback(this, 0);
    public final CoroutineScope scope = new Scope(EmptyCoroutineContext.INSTANCE);
    public final Object stateLock = new Object();
    public final Cache cache = new Cache();
    public final SurfaceRateController surfaceRate = new SurfaceRateController();
    public final ErrorTracker errorTracker = new ErrorTracker();
    public final PendingSlot pendingWait = new PendingSlot();
    public final AtomicReference pendingLoad = new AtomicReference();
    public final AtomicReference rendererTransition = new AtomicReference();
    /** Flags sent to Dart as "flags" in stats (format-rejected, shaders, dv-reshape). */
    public final Map<String, Boolean> flags = new LinkedHashMap<>();
    public final Map<String, String> options = new LinkedHashMap<>();
    public final PlayerSettings playerSettings = new PlayerSettings();
    /**
     * Defaults to this core, so surface callbacks reach its own SurfaceHolder.Callback methods.
     */
    public SurfaceHolder.Callback secondCallback = this;

    public MpvContext owner;
    public EventSink eventSink;
    /**
     * Volatile because the worker reads it while dispose clears it on another thread.
     */
    public volatile MpvPlayer player;
    /** The native handle while the player lives. */
    public volatile Long handle;
    /** Option setter of the live handle; null before init and after dispose. */
    public volatile MpvOptionSetter mpvHandle;
    /**
     * Volatile so the worker and the main thread see state changes without holding a lock.
     */
    public volatile int mpvState = STATE_CREATED;
    public String logLevel = "warn";
    public String displayFps;
    public PlaybackCallback playbackCallback;

    public volatile boolean initialized;
    public volatile boolean ready;
    public volatile boolean active = true;
    public volatile boolean released;
    public volatile boolean disposed;
    public volatile boolean closed;

    public boolean paused;
    public boolean desiredPaused;
    public boolean userBlocked;
    public long activeGeneration;
    public boolean pauseRequested;
    public boolean pauseApplied;
    public boolean resumeOnFocusGain;
    public long focusGeneration;
    public boolean suspendedByFocus;
    public boolean resumePending;
    public boolean playWhenReady = true;
    public boolean visible = true;

    public Object currentKey;
    public LoadRequest currentRequest;
    public CompletionSink watchdogJob;
    public int displayWidth;
    public int displayHeight;
    public String videoGamma;
    public Integer dvProfile;

    public Surface videoSurface;
    public Surface attachedSurface;
    public Surface osdSurface;
    public SurfaceView surfaceView;
    public View renderView;
    public Integer osdWidth;
    public Integer osdHeight;
    public int surfaceCreateCount;
    public int osdRedrawCount;
    public boolean frameUpdateScheduled;
    public boolean surfaceAttached;
    public String requestedVideoOutput;
    public String activeVideoOutput;

    public MpvPlayerCore(Context context, boolean audioOnly, boolean hardwareDecoding, float factor, String configDir) {
        this.context = context;
        this.audioOnly = audioOnly;
        this.hardwareDecoding = hardwareDecoding;
        this.factor = factor;
        this.configDir = configDir;
        // A single thread runs native calls one at a time, in submission order. Daemon, so the
        // thread does not keep the process alive on its own.
        this.worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "mpv-core");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Playback settings read by the event handlers. */
    public static final class PlayerSettings {
        public String hwdecMode = "auto";
    }

    public final PlayerSettings settings() {
        return playerSettings;
    }

    // ---- initialisation (runPlayerInit and initializePlayer drive it; see MpvCoreSteps.launchInit) ----

    /** The properties whose changes are sent to Dart. */
    final void observeProperties(MpvPlayer target) {
        target.observeProperty("pause", PropertyObserver.Flag);
        target.observeProperty("time-pos", PropertyObserver.Double);
        target.observeProperty("duration", PropertyObserver.Double);
        target.observeProperty("speed", PropertyObserver.Double);
        target.observeProperty("volume", PropertyObserver.Double);
        target.observeProperty("mute", PropertyObserver.Flag);
        target.observeProperty("aid", PropertyObserver.String);
        target.observeProperty("sid", PropertyObserver.String);
        target.observeProperty("track-list/count", PropertyObserver.Int64);
        target.observeProperty("eof-reached", PropertyObserver.Flag);
        target.observeProperty("idle-active", PropertyObserver.Flag);
        target.observeProperty("paused-for-cache", PropertyObserver.Flag);
        // Frame rate and video properties, as the event handlers expect them (MpvPlayerAction kind 6).
        new MpvPlayerAction(this, target, null, 6).invokeSuspend(Unit.INSTANCE);
    }

    public final boolean hasVideo() {
        return !audioOnly;
    }

    // ---- worker and main thread ----

    final void runOnWorker(Runnable work) {
        try {
            // After dispose shuts the worker down, new work is dropped here. A withPlayer callback
            // for dropped work is never called.
            worker.execute(work);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            Log.w("MpvPlayerCore", "Core worker is shut down; dropping work");
        }
    }

    /** Runs block on the worker with the live player; callback gets its result on the main thread. */
    final void withPlayer(String what, Function1 block, Function1 callback) {
        runOnWorker(() -> {
            Object value;
            MpvPlayer current = player;
            // Checked when the work runs, not when it was queued. Work queued before dispose that
            // runs after it gets a cancellation failure instead of touching the destroyed player.
            if (current == null || released || closed) {
                value = new CaughtFailure(new CancellationException("MPV core unavailable"));
            } else {
                try {
                    value = block.invoke(current);
                } catch (Throwable e) {
                    if (AppConfig.debug) {
                        Log.d("MpvPlayerCore", what + " failed", e);
                    }
                    value = new CaughtFailure(e);
                }
            }
            // With a null callback the work still runs, and its outcome is dropped.
            if (callback != null) {
                ResultWrapper outcome = new ResultWrapper(value);
                mainHandler.post(() -> callback.invoke(outcome));
            }
        });
    }

    /** Posts the block to the main thread. */
    public final void post(Function0 block) {
        mainHandler.post(block::invoke);
    }

    // ---- commands and properties ----

    /** Runs an mpv command; the callback gets the positive result (e.g. a playlist entry id) or null. */
    public final void command(String[] args, Function1 callback) {
        // The label uses args[0], or an empty string when there are no arguments.
        withPlayer("command " + (args.length > 0 ? args[0] : ""), current -> ((MpvPlayer) current).command(args), callback);
    }

    /** Sends a command now on the calling thread; failures are logged. */
    public final void sendCommand(String... args) {
        MpvPlayer current = player;
        if (current == null) {
            return;
        }
        try {
            current.command(args);
        } catch (RuntimeException e) {
            Log.w("MpvPlayerCore", "Command " + args[0] + " failed", e);
        }
    }

    /**
     * Sets a property. With a Function1 (that is no coroutine frame) the write runs on the worker
     * and the callback gets the outcome; otherwise the write runs now and Unit is returned.
     */
    public final Object setProperty(String name, String value, Object callback) {
        // Some suspend-function frames also implement Function1. Excluding Continuation sends a
        // suspend caller down the synchronous path instead of treating its frame as a callback.
        if (callback instanceof Function1 && !(callback instanceof Continuation)) {
            withPlayer("set " + name, current -> {
                ((MpvPlayer) current).setProperty(name, value);
                return Unit.INSTANCE;
            }, (Function1) callback);
            return Unit.INSTANCE;
        }
        MpvPlayer current = player;
        if (current == null) {
            // A suspend caller without a player sees a CancellationException, which coroutines
            // treat as cancellation rather than failure.
            throw new CancellationException("MPV core unavailable");
        }
        current.setProperty(name, value);
        return Unit.INSTANCE;
    }

    /** Reads a property; the callback gets the string or null. */
    public final void getProperty(String name, Function1 callback) {
        withPlayer("get " + name, current -> ((MpvPlayer) current).getProperty(name), callback);
    }

    /** Reads a property now, null without a player. */
    public final String getPropertyString(String name) {
        MpvPlayer current = player;
        return current == null ? null : current.getProperty(name);
    }

    public final void setLogLevel(String level, Function1 callback) {
        logLevel = level;
        withPlayer("log level", current -> {
            DatabaseExecutor.setLogLevel(((MpvPlayer) current).handle, level);
            return Unit.INSTANCE;
        }, callback);
    }

    /** Pauses or resumes; the public pause state follows once mpv accepted it. */
    public final void setPaused(boolean pause, Function1 callback) {
        PauseIntent intent;
        synchronized (stateLock) {
            // The intent keeps the previous userBlocked and desiredPaused plus a new generation,
            // captured before this request overwrites them. stateLock makes concurrent calls get
            // distinct generations.
            intent = new PauseIntent(++activeGeneration, userBlocked, desiredPaused);
            desiredPaused = pause;
            userBlocked = pause;
            pauseRequested = true;
        }
        withPlayer(pause ? "pause" : "play", current -> {
            ((MpvPlayer) current).setPaused(pause);
            return Unit.INSTANCE;
        }, new PlayerStateUpdater(intent, this, new PlaybackFlags(), pause, callback));
    }

    public final void setPaused(boolean pause) {
        setPaused(pause, null);
    }

    public final void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        // play true means pause false, and the reverse.
        setPaused(!play, null);
    }

    /** Applies a map of properties in order; the callback gets the names mpv rejected (or null). */
    public final void setProperties(Map<String, String> values, Function1 callback) {
        withPlayer("set properties", current -> {
            // Stays null when every write is accepted, so the callback gets null.
            LinkedHashMap<String, String> rejected = null;
            for (Map.Entry<String, String> entry : values.entrySet()) {
                // A rejected property does not stop the loop. The remaining entries are still
                // written, in map order.
                try {
                    ((MpvPlayer) current).setProperty(entry.getKey(), entry.getValue());
                } catch (RuntimeException e) {
                    if (rejected == null) {
                        rejected = new LinkedHashMap<>();
                    }
                    // The message may be null; the name is still recorded.
                    rejected.put(entry.getKey(), e.getMessage());
                }
            }
            return rejected;
        }, callback);
    }

    /** Stats of the current playback as sent to Dart. */
    public final void stats(Function1 callback) {
        withPlayer("stats", current -> {
            MpvPlayer p = (MpvPlayer) current;
            LinkedHashMap<String, Object> stats = new LinkedHashMap<>();
            stats.put("playerType", "mpv");
            for (String name : new String[]{"path", "time-pos", "duration", "speed", "volume", "pause", "aid", "sid",
                    "hwdec-current", "container-fps", "demuxer-cache-duration", "demuxer-max-bytes", "demuxer-max-back-bytes",
                    "track-list/count", "audio-spdif", "af", "video-params/gamma"}) {
                String value = p.getProperty(name);
                // Properties that mpv has no value for are left out of the map rather than sent as
                // null.
                if (value != null) {
                    stats.put(name, value);
                }
            }
            // A copy, so later setFlag calls do not change the map already sent.
            stats.put("flags", new LinkedHashMap<>(flags));
            return stats;
        }, result -> {
            Object value = ((ResultWrapper) result).value;
            // A failure reaches the callback as null, not as an error.
            callback.invoke(value instanceof Map ? value : null);
            return Unit.INSTANCE;
        });
    }

    // ---- events ----

    /** The playlist entry id and position of an event, or null when there is neither. */
    public static Map eventPayload(Long entryId, Double position) {
        // Returns null rather than an empty map when there is nothing to send.
        if (entryId == null && position == null) {
            return null;
        }
        LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
        if (entryId != null) {
            payload.put("playlistEntryId", entryId);
        }
        if (position != null) {
            payload.put("position", position);
        }
        return payload;
    }

    public final void setFlag(String name, boolean value) {
        synchronized (flags) {
            flags.put(name, value);
        }
    }

    /** Passes an mpv log line to Dart. */
    public final void logMessage(String level, String prefix, String text) {
        // eventSink is read once into a local, so a concurrent clear cannot null it between the
        // check and the send.
        EventSink sink = eventSink;
        if (sink != null) {
            LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
            payload.put("level", level);
            payload.put("prefix", prefix);
            payload.put("text", text);
            sink.send("log-message", payload);
        }
    }

    /** Runs the block, logging a failure instead of throwing it. */
    public final void log(String label, Function0 block) {
        try {
            block.invoke();
        } catch (RuntimeException e) {
            Log.w("MpvPlayerCore", label + " failed", e);
        }
    }

    public final void runSafely(String label, Object block) {
        if (block instanceof Function0) {
            log(label, (Function0) block);
        }
    }

    public final void reportError(String operation, Exception error) {
        Log.w("MpvPlayerCore", "MPV " + operation + " failed", error);
        EventSink sink = eventSink;
        if (sink != null) {
            LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
            payload.put("operation", operation);
            payload.put("message", String.valueOf(error.getMessage()));
            sink.send("error", payload);
        }
    }

    public final void updateVideoSize(boolean force) {
        EventSink sink = eventSink;
        // Nothing is sent until both dimensions are positive.
        if (sink != null && displayWidth > 0 && displayHeight > 0) {
            LinkedHashMap<String, Object> payload = new LinkedHashMap<>();
            payload.put("width", displayWidth);
            payload.put("height", displayHeight);
            sink.send("video-size", payload);
        }
    }

    /** Tone mapping follows the stream's transfer: HLG and PQ get gpu-next's own curves. */
    public final void applyColorSettings() {
        String gamma = videoGamma;
        // Example: gamma "pq" or "hlg" gives target-trc "auto". Any other value, or null, gives
        // "bt.1886".
        String target = gamma != null && (gamma.equals("hlg") || gamma.equals("pq")) ? "auto" : "bt.1886";
        // Run on the worker so the write is ordered after native calls already queued.
        runOnWorker(() -> sendCommand("set", "target-trc", target));
    }

    // ---- audio focus and memory ----

    public final void resumeFromAudioFocus(String reason) {
        boolean resume;
        synchronized (stateLock) {
            // Resumes only if a focus loss paused playback and no pause was requested since. Both
            // flags are cleared either way, so a second focus gain does nothing.
            resume = resumeOnFocusGain && !desiredPaused;
            resumeOnFocusGain = false;
            suspendedByFocus = false;
        }
        if (resume) {
            if (AppConfig.debug) {
                Log.d("MpvPlayerCore", "Resuming after " + reason);
            }
            withPlayer(reason, current -> {
                ((MpvPlayer) current).setPaused(false);
                return Unit.INSTANCE;
            }, null);
        }
    }

    /** Pauses for a lost audio focus unless playback is meant to be paused already. */
    public final void pauseForAudioFocus() {
        boolean pause;
        synchronized (stateLock) {
            // If playback is already meant to be paused, nothing is paused and no later resume is
            // armed. focusGeneration moves on every loss.
            pause = !desiredPaused;
            resumeOnFocusGain = pause;
            suspendedByFocus = pause;
            focusGeneration++;
        }
        if (pause) {
            withPlayer("audio focus pause", current -> {
                ((MpvPlayer) current).setPaused(true);
                return Unit.INSTANCE;
            }, null);
        }
    }

    /** Shrinks the demuxer cache when the system runs low on memory. */
    public final void trimMemory(int level) {
        // Levels below 10 are ignored, as is a core without a player.
        if (level < 10 || player == null) {
            return;
        }
        // Example: level 10 to 14 gives 32MiB, level 15 and up gives 16MiB. The back buffer is set
        // to 0 in both cases.
        String maxBytes = level >= 15 ? "16MiB" : "32MiB";
        withPlayer("memory trim", current -> {
            ((MpvPlayer) current).setProperty("demuxer-max-bytes", maxBytes);
            ((MpvPlayer) current).setProperty("demuxer-max-back-bytes", "0");
            return Unit.INSTANCE;
        }, null);
    }

    // ---- surfaces ----

    /** Attaches a video surface (and optional subtitle surface) of the given size. */
    public final void attachSurfaces(Surface video, Surface subtitles, long width, long height, Function1 callback) {
        // The fields are set on the worker only after the native attach returned. If the attach
        // throws, they keep their old values.
        withPlayer("surface attach", current -> {
            ((MpvPlayer) current).attachSurfaces(video, subtitles, width, height, configDir);
            videoSurface = video;
            attachedSurface = video;
            surfaceAttached = true;
            surfaceRate.surface = video;
            surfaceRate.applyRate(true);
            return Unit.INSTANCE;
        }, callback);
    }

    public final boolean isSurfaceAttached() {
        // isValid is checked on every call, so a destroyed surface stops counting even before
        // surfaceDestroyed runs.
        return surfaceAttached && attachedSurface != null && attachedSurface.isValid();
    }

    public final boolean isVideoOutputActive() {
        return !audioOnly && visible && isSurfaceAttached();
    }

    public final Surface resolveSurface() {
        Surface surface = videoSurface;
        return surface != null && surface.isValid() ? surface : null;
    }

    /** Attaches attachedSurface to the player for the given reason. */
    public final void attachSurface(String reason) {
        Surface surface = attachedSurface;
        if (surface == null) {
            return;
        }
        // osdSurface may be null; the video surface is attached alone then.
        attachSurfaces(surface, osdSurface, displayWidth, displayHeight, result -> {
            Throwable failure = ResultWrapper.exceptionOrNull(((ResultWrapper) result).value);
            // This includes the CancellationException from a core with no player, which is
            // reported as an error event too.
            if (failure instanceof Exception) {
                reportError("surface attach (" + reason + ")", (Exception) failure);
            }
            return Unit.INSTANCE;
        });
    }

    public final void prepareFrameUpdate() {
        osdRedrawCount++;
    }

    public final void updateRenderLoop() {
        surfaceRate.applyRate(false);
    }

    /** Runs a surface or renderer job of the core on the worker. */
    public final void launchPlayerTask(String label, Object job) {
        // The order of checks matters: suspend-lambda frames are BaseContinuationImpl and also
        // Function2. Frames launch in the core's scope from the worker, and other Function2 jobs
        // go to the shared job scope. Any other type is ignored.
        if (job instanceof Function0) {
            runOnWorker(() -> log(label, (Function0) job));
        } else if (job instanceof BaseContinuationImpl) {
            runOnWorker(() -> CoroutineBuilders.launch(scope, null, null, (kotlin.jvm.functions.Function2) job, 3));
        } else if (job instanceof kotlin.jvm.functions.Function2) {
            MpvCoreStepsKt.launchSuspendJob(this, label, (kotlin.jvm.functions.Function2) job);
        }
    }

    public final void initializeVideoOutput(boolean visible) {
        activeVideoOutput = requestedVideoOutput;
        this.visible = visible;
    }

    /** Asks mpv to redraw the current frame. */
    public final void requestRedraw(boolean force) {
        // Unforced requests are skipped while a frame update is scheduled. force posts another one
        // regardless.
        if (player != null && (force || !frameUpdateScheduled)) {
            frameUpdateScheduled = true;
            post(new MpvCoreTask(this, 0));
        }
    }

    public final Long getHandle() {
        return handle;
    }

    public final void releaseOsd() {
        osdSurface = null;
        osdWidth = null;
        osdHeight = null;
    }

    /** Drops the video output while no surface exists; playback continues without video. */
    public final void suspendOutput(String reason, boolean force) {
        if (AppConfig.debug) {
            Log.d("MpvPlayerCore", "Suspending video output: " + reason);
        }
        // Cleared on the calling thread before the worker command, so isSurfaceAttached is false
        // at once.
        surfaceAttached = false;
        attachedSurface = null;
        surfaceRate.surface = null;
        // vid "no" turns off only the video track, so audio keeps playing.
        runOnWorker(() -> sendCommand("set", "vid", "no"));
    }

    public final void finishCleanup(Function0 onDone) {
        videoSurface = null;
        attachedSurface = null;
        surfaceView = null;
        renderView = null;
        if (onDone != null) {
            onDone.invoke();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Surface surface = holder.getSurface();
        // After dispose a late surfaceCreated does not reattach.
        if (!disposed && surface.isValid()) {
            videoSurface = surface;
            attachedSurface = surface;
            attachSurface("surfaceCreated");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stored first, because attach and applySurfaceSize read displayWidth and displayHeight.
        displayWidth = width;
        displayHeight = height;
        requestRedraw(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface lost after dispose, or before a player exists, needs no suspend.
        if (!disposed && player != null) {
            suspendOutput("surfaceDestroyed", false);
        }
    }

    // ---- PlaybackSurface ----

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        SurfaceView view = surfaceView;
        if (view != null) {
            // GONE also drops the view from layout, unlike INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return active && !disposed;
    }

    @Override
    public void pause() {
        setPaused(true, null);
    }

    @Override
    public void dispose() {
        dispose(false, null);
    }

    @Override
    public void configure(float speed, long seekMicros, long windowMicros, int width, int height, boolean loop, Function1 onDone) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("speed", String.valueOf(speed));
        // "inf" loops the file forever, and "no" plays it once.
        values.put("loop-file", loop ? "inf" : "no");
        setProperties(values, onDone);
    }

    // ---- dispose ----

    /**
     * Stops playback and destroys the native player on the worker, then cleans up the surfaces on
     * the main thread; onDisposed runs last.
     */
    public final void dispose(boolean force, Function0 onDisposed) {
        MpvPlayer current;
        // The flags are set and the player detached under stateLock, so only the first dispose
        // tears down. Later calls just post their onDisposed.
        synchronized (stateLock) {
            if (disposed) {
                if (onDisposed != null) {
                    post(onDisposed);
                }
                return;
            }
            disposed = true;
            released = true;
            closed = true;
            ready = false;
            active = false;
            mpvState = STATE_RELEASED;
            current = player;
            // With player null, withPlayer work that runs later fails with a cancellation instead
            // of reaching the native player.
            player = null;
            mpvHandle = null;
        }
        CompletionSink watchdog = watchdogJob;
        if (watchdog != null) {
            // The watchdog is cancelled before teardown, so it does not act on a player being
            // destroyed.
            watchdog.cancel(null);
        }
        // With no player there is nothing native to tear down, so the handle is cleared here and
        // onDisposed is posted at once.
        if (current == null) {
            handle = null;
            if (onDisposed != null) {
                post(onDisposed);
            }
            worker.shutdown();
            return;
        }
        CountDownLatch closedLatch = new CountDownLatch(1);
        Runnable teardown = new PlayerDisposeTask(current, closedLatch, null, this, onDisposed, surfaceView, null, null, null);
        runOnWorker(() -> {
            // Without force, playback is stopped first. A failed stop is logged and teardown still
            // runs.
            if (!force) {
                try {
                    current.command("stop");
                } catch (RuntimeException e) {
                    Log.w("MpvPlayerCore", "Stop before dispose failed", e);
                }
            }
            teardown.run();
        });
        // shutdown still runs the teardown already queued and rejects anything queued later.
        worker.shutdown();
    }

    /** Releases a core: dispose without waiting. */
    public static void release(MpvPlayerCore core, boolean force, int mask) {
        // A null core is ignored.
        if (core != null) {
            core.dispose(force, null);
        }
    }

    // ---- suspend entry points; none of them suspends, so the result is returned directly ----

    /** Runs command with argument now; the result of the command. */
    public final Object execute(String command, String argument, Object continuation) {
        // These entry points run on the calling thread, not on the worker.
        MpvPlayer current = player;
        if (current == null || command == null) {
            throw new CancellationException("MPV player unavailable");
        }
        return argument == null ? current.command(command) : current.command(command, argument);
    }

    /** Applies a map of properties now; Unit. */
    public final Object collect(Map values, boolean force, Object continuation) {
        MpvPlayer current = player;
        if (current != null && values != null) {
            for (Object entry : values.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                current.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return Unit.INSTANCE;
    }

    /** Runs the block with the live player now. */
    public final Object runWithPlayer(Long key, Function1 block, Object continuation) {
        MpvPlayer current = player;
        if (current == null || block == null) {
            throw new CancellationException("MPV player unavailable");
        }
        return block.invoke(current);
    }

    /** Loads a url into the player now; the playlist entry id. */
    public final Object load(MpvPlayer target, String url, Object continuation) {
        // An explicit target wins over the core's current player.
        MpvPlayer current = target != null ? target : player;
        if (current == null || url == null) {
            throw new CancellationException("MPV player unavailable");
        }
        return current.command("loadfile", url, "replace");
    }

    /** Opens the url now, paused or playing. */
    public final Object openMedia(String url, Map fileOptions, boolean startPaused, Object continuation) {
        MpvPlayer current = player;
        if (current == null || url == null) {
            throw new CancellationException("MPV player unavailable");
        }
        // Pause is set before loadfile, so the file starts in the requested state.
        current.setPaused(startPaused);
        return current.command("loadfile", url, "replace");
    }

    public final Object waitFor(Object value, Object continuation) {
        return Unit.INSTANCE;
    }

    public final Object runSuspended(Object value, Object continuation) {
        return Unit.INSTANCE;
    }

    public final Object onSuspended(Object value, Object continuation) {
        return Unit.INSTANCE;
    }

    public final Object prepareSurface(Object surface, Object reason, Object continuation) {
        if (surface instanceof Surface) {
            videoSurface = (Surface) surface;
        }
        return Unit.INSTANCE;
    }

    public final Object runStep(boolean force, Object continuation) {
        return Unit.INSTANCE;
    }

    // ---- state and steps the Kotlin job functions use ----

    public final kotlinx.coroutines.sync.Mutex autoResumeMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex optionMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex mpvLock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex voTransitionMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final MutexBase stateMutex = new MutexBase();
    public final Object autoResumeLock = new Object();
    public final Object mpvThreadLock = new Object();
    /**
     * The same object as stateLock, so both names guard the same state.
     */
    public final Object lock = stateLock;
    public final AtomicReference closeLock = new AtomicReference();
    public final AtomicReference<VideoRectUpdate> pendingVideoRect = new AtomicReference<>();
    public final PreloadGate preloadGate = new PreloadGate();
    public final UserOptions userOptions = new UserOptions();
    public final CoreQueue controlQueue = new CoreQueue("control");
    public final CoreQueue renderQueue = new CoreQueue("render");
    /**
     * The same main-thread handler as mainHandler.
     */
    public final Handler displayHandler = mainHandler;
    public boolean autoResumeCancelled;
    public boolean autoResumeBlocked;
    public boolean pendingAutoResume;
    public long autoResumeTicket;
    public boolean framedropPinned;
    public String displayFpsOverride;
    /** Counts the mpv instances this core created; the current one's number. */
    public long mpvId;
    /** Set while a frame is being presented; option writes that may wait are deferred then. */
    public boolean frame;
    public long videoEpoch;
    public Object pendingRelease;
    /** Answers mpv's hooks by name with a JSON payload, or null. */
    public Function1<String, org.json.JSONObject> hookHandler;
    public MemoryConfig memoryConfig;
    public MemoryConfig appliedMemoryConfig;
    public Object outputCore;
    public DisplayListener displayListener;
    public Object currentScheduledWrite;
    public String requestedVideoTag;
    public String appliedVideoTag;
    public boolean idleSurfaceDisabled;
    public Surface idleSurface;
    public Object idleSurfaceSource;
    public final List<String> diagnostics = new ArrayList<>();
    /** The surface last handed over with its window arguments, and the arguments applied. */
    public Surface currentSurface;
    public long surfaceArg;
    public long extraArg;
    public long appliedSurfaceArg;
    public long appliedExtraArg;

    /** Options the user pinned in their config; the core leaves them alone. */
    public static final class UserOptions {
        public boolean pinned;
    }

    /** A named serial step of the core; the Kotlin side runs blocks through it (CoreQueue.run). */
    public static final class CoreQueue {
        public final String name;

        public CoreQueue(String name) {
            this.name = name;
        }
    }

    /** The preload waiting for mpv's on_preloaded hook, and the one being completed. */
    public static final class PreloadGate {
        public final Object lock = new Object();
        public kotlinx.coroutines.CompletableDeferred<Object> pending;
        public kotlinx.coroutines.CompletableDeferred<Object> active;

        /**
         * Cleared only if this preload is still the active one. A newer active preload stays.
         */
        public void release(kotlinx.coroutines.CompletableDeferred<Object> preload) {
            synchronized (lock) {
                if (active == preload) {
                    active = null;
                }
            }
        }
    }

    /** Audio-only cores have no surfaces or display. */
    public final boolean getHeadless() {
        return audioOnly;
    }

    public final String displayFps() {
        return displayFps;
    }

    public final boolean hasDisplay() {
        return !audioOnly && surfaceView != null;
    }

    public final MpvPlayer getCurrentPlayer() {
        return player;
    }

    public final boolean isCurrentGeneration(long epoch) {
        return epoch == videoEpoch;
    }

    /** Sets an option (a property of the running player); failures throw. */
    public final void setOption(String name, String value) {
        MpvPlayer current = player;
        if (current == null) {
            // Without a player the option is stored, and applyOptions writes it to the next native
            // handle.
            options.put(name, value);
            return;
        }
        current.setProperty(name, value);
    }

    public final void setOptionAsync(String name, String value) {
        setOption(name, value);
    }

    /** Reads a property now; null without a player. */
    public final String getProperty(String name) {
        return getPropertyString(name);
    }

    public final void setProperty(String name, String value) {
        setProperty(name, value, (Object) null);
    }

    /**
     * Sets the options of a new native handle (MpvConfigFunction mode 1, then the user's) and
     * records the handle as the core's current one.
     */
    public final void applyOptions(MpvOptionSetter setter, MemoryConfig memory, String fps) {
        synchronized (mpvThreadLock) {
            // The counter, handle and setter change together under mpvThreadLock, so readers
            // holding the lock see a matching set.
            mpvId++;
            handle = setter.handle;
            mpvHandle = setter;
        }
        // Limits given with the init call win over the memory-based budget.
        PlaybackCallback limits = playbackCallback != null || memory == null ? playbackCallback
                : new PlaybackCallback(memory.demuxerMaxBytes, memory.demuxerMaxBackBytes);
        new MpvConfigFunction(1, this, limits, fps).invoke(setter);
        // Stored options are written after mode 1, so the ones the user set override those
        // defaults.
        for (Map.Entry<String, String> option : options.entrySet()) {
            setter.setOption(option.getKey(), option.getValue());
        }
    }

    public final void applySurfaceSize(MpvPlayer target, boolean frameUpdate) {
        if (displayWidth > 0 && displayHeight > 0) {
            // Example: 1920 by 1080 gives "1920x1080". Nothing is written until both dimensions
            // are positive.
            target.setProperty("android-surface-size", displayWidth + "x" + displayHeight);
        }
    }

    public final void setupRenderTier(MpvPlayer target, boolean retry) {
        // mpv tries the listed outputs in order.
        target.setProperty("vo", hardwareDecoding ? "mediacodec,gpu" : "gpu,gpu-next");
    }

    public final void setupRenderTier(MpvPlayer target) {
        setupRenderTier(target, false);
    }

    public final void preparePlaceholder() {
        surfaceRate.surface = null;
    }

    /** Observes the properties sent to Dart; the core is ready from then on. */
    public final void observeInternalProperties(MpvPlayer target) {
        observeProperties(target);
        // READY is set only after the observers are registered, so a ready core always reports
        // property changes.
        mpvState = STATE_READY;
    }

    public final void completePreload(kotlinx.coroutines.CompletableDeferred<Object> preload, org.json.JSONObject payload) {
        preload.complete(payload);
    }

    public final void recordDiagnostic(String level, String area, String message) {
        synchronized (diagnostics) {
            diagnostics.add(level + " " + area + ": " + message);
        }
    }

    public static String describe(Object budget) {
        return String.valueOf(budget);
    }

    public final void postInitialize(String reason, Runnable task) {
        mainHandler.post(task);
    }

    public final void notifyInitialize(String reason) {
        EventSink sink = eventSink;
        if (sink != null) {
            sink.send("initialized", null);
        }
    }

    /** Runs a surface write with the player: the block, then a redraw. */
    public final void applySurfaces(MpvPlayer target, Function0 write) {
        write.invoke();
        requestRedraw(false);
    }

    public final void writeVideoOutput(MpvPlayer target, Surface video, Surface idle, String tag) {
        // With no video surface the idle surface is attached. With neither, nothing changes.
        Surface surface = video != null ? video : idle;
        if (target != null && surface != null) {
            target.attachSurfaces(surface, null, displayWidth, displayHeight, configDir);
            attachedSurface = surface;
            surfaceAttached = true;
        }
    }

    public final void setupPlayer(MpvPlayer target, boolean keepVisible) {
        visible = keepVisible;
    }

    public final void releaseSurface(MpvPlayer target, boolean keepOutput) {
        if (!keepOutput) {
            suspendOutput("releaseSurface", false);
        }
    }

    public final void setSurfaceState(boolean idle) {
        activeVideoOutput = idle ? null : requestedVideoOutput;
    }

    // ---- surface hand-off, video output refresh and watchdog state ----

    public final kotlinx.coroutines.sync.Mutex videoOutputMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex surfaceLock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public final kotlinx.coroutines.sync.Mutex pauseLock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public boolean debugLoggingEnabled;
    public boolean needsVideoOutputRefresh;
    public Surface overlaySurface;
    public Surface attachedOverlaySurface;
    public Surface placeholderSurface;
    public Surface pendingSurface;
    public Object surfaceTransition;
    public Object renderer;
    public boolean isVideoSurfaceAttached;
    public boolean usingPlaceholderSurface;
    public boolean pausedForSurfaceLoss;
    public boolean surfaceReadyNotified;
    public boolean onPlaceholderSurface;
    public boolean placeholderActive;
    public boolean pausedByHandoff;
    public boolean overlayEnabled = true;
    public long attachedWidth;
    public long attachedHeight;
    public long targetWidth;
    public long targetHeight;
    public long windowId;
    public long overlayWindowId;
    public long attachedWindowId;
    public long attachedOverlayWindowId;
    public volatile boolean closing;
    public volatile boolean stopped;
    public boolean hasFrames;
    public long lastCheck;
    public PlaybackCallback currentRange;
    public PlaybackCallback targetRange;
    /** The core's TaskGate (a Kotlin class), created on first use. */
    public Object taskGateRef;
    public final RateListener rateListener = new RateListener(this);

    /** Passes the measured presented frame rate on to the surface frame rate vote. */
    public static final class RateListener {
        public final MpvPlayerCore core;

        public RateListener(MpvPlayerCore core) {
            this.core = core;
        }

        public void onRateChanged(float rate) {
            core.surfaceRate.setContentRate(rate);
        }
    }

    public final boolean isVideoOutputEpochCurrent(long epoch) {
        // A job from an older epoch, or one on a released core, is stale.
        return epoch == videoEpoch && !released;
    }

    public final boolean isEpochCurrent(long epoch) {
        return epoch == videoEpoch && !released;
    }

    public final boolean isOverlaySurfaceEnabled() {
        return overlayEnabled;
    }

    public final boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public final boolean isPlayerReady() {
        return player != null && ready && !released;
    }

    public final Surface currentVideoSurface() {
        return resolveSurface();
    }

    /** Runs an attach while a surface transition is set, then clears it. */
    public final void runSurfaceTransition(MpvPlayer target, Function0 attach) {
        attach.invoke();
        surfaceTransition = null;
    }

    /** Runs the renderer's part of a surface attach. */
    public final void runOnRenderer(MpvPlayer target, Function0 attach) {
        attach.invoke();
    }

    public final void postToMain(Function0 block) {
        post(block);
    }

    public final void notifySurfaceReady() {
        surfaceReadyNotified = true;
        EventSink sink = eventSink;
        if (sink != null) {
            sink.send("surface-ready", null);
        }
    }

    public final void updateSurfaceSize(MpvPlayer target, boolean frameUpdate) {
        applySurfaceSize(target, frameUpdate);
    }

    public final void markVideoOutputRefreshed(boolean attached) {
        // Once set it stays true here. A false result never clears an earlier attach.
        isVideoSurfaceAttached = isVideoSurfaceAttached || attached;
        surfaceAttached = isVideoSurfaceAttached;
    }

    /** Brings video back after a refresh: video track on, and playback resumed if the surface loss paused it. */
    public final void resumeVideoOutput(MpvPlayer target, String reason) {
        target.setProperty("vid", "auto");
        // Resumes only if the surface loss paused playback and no pause was requested.
        if (pausedForSurfaceLoss && !desiredPaused) {
            target.setPaused(false);
        }
    }

    public final void onVideoOutputRefreshFailed(Exception error, String reason) {
        reportError("refresh (" + reason + ")", error);
    }

    /** Re-applies speed, volume and tracks after the output changed. */
    public final void applyPlaybackProperties(MpvPlayer target, boolean force) {
        for (String name : new String[]{"speed", "volume", "aid", "sid"}) {
            String value = target.getProperty(name);
            // Without force nothing is written. With force, each value mpv reports is written back
            // as read.
            if (value != null && force) {
                target.setProperty(name, value);
            }
        }
    }

    /** Resumes playback that a hand-off paused, unless it is meant to stay paused. */
    public final void restorePlayback(MpvPlayer target, String reason) {
        // Resumes only if a hand-off paused playback and no pause was requested. paused follows
        // the resume.
        if (pausedByHandoff && !desiredPaused) {
            target.setPaused(false);
            paused = false;
        }
    }

    /** Logs a diagnostic line of the core. */
    public final void log(String level, String area, String message) {
        recordDiagnostic(level, area, message);
    }

    /** Starts a named job of the core (see launchPlayerTask). */
    public final void launchNamed(String label, Object job) {
        launchPlayerTask(label, job);
    }

    // ---- player state kept across a player re-creation (LoopCoroutine kind 8) ----

    /** True while the app is in the background; video then drops frames at the output only. */
    public boolean isBackgrounded;

    public final boolean isPlaybackActive() {
        MpvPlayer current = player;
        // Playback counts as active once mpv reports a path for the current file.
        return current != null && !released && current.getProperty("path") != null;
    }

    public final boolean isPaused() {
        return paused;
    }

    /** The tracks, volume and speed of the current playback as JSON. */
    public final Object collectPlayerState(MpvPlayer target, Object continuation) {
        org.json.JSONObject state = new org.json.JSONObject();
        for (String name : new String[]{"aid", "vid", "sid", "volume", "mute", "speed", "sub-visibility", "audio-delay", "sub-delay"}) {
            String value = target.getProperty(name);
            if (value != null) {
                try {
                    state.put(name, value);
                } catch (org.json.JSONException e) {
                    // Rethrown unchecked so the signature declares no JSONException.
                    throw new IllegalStateException(e);
                }
            }
        }
        return state;
    }

    public final Object applyAudioState(MpvPlayer target, org.json.JSONObject state, Object continuation) {
        // Written in the listed order; names missing from the state are skipped.
        applyState(target, state, "aid", "volume", "mute", "audio-delay", "speed");
        return Unit.INSTANCE;
    }

    public final Object applyVideoState(MpvPlayer target, org.json.JSONObject state, Object continuation) {
        applyState(target, state, "vid");
        return Unit.INSTANCE;
    }

    public final Object applySubtitleState(org.json.JSONObject state, Object continuation) {
        // This uses the current player, not a target, and does nothing without one.
        MpvPlayer current = player;
        if (current != null) {
            applyState(current, state, "sid", "sub-visibility", "sub-delay");
        }
        return Unit.INSTANCE;
    }

    final void applyState(MpvPlayer target, org.json.JSONObject state, String... names) {
        for (String name : names) {
            // A null fallback makes a missing name skip the write rather than set an empty value.
            String value = state.optString(name, null);
            if (value != null) {
                target.setProperty(name, value);
            }
        }
    }
}
