/*
 * Runs small coroutine bodies for a media player and its helpers: cancelling work by task tag,
 * checking a sequence entry, driving an mpv player core (commands, loads, observed properties,
 * events, log level), reporting file-read data and errors, waiting on a loop dispatcher, removing
 * store keys, resolving a content Uri to a path and opening a URL connection. Calls go invoke,
 * then create, then invokeSuspend. The captured values live in L$0 and L$1, whose types depend on
 * kind; for kinds 2, 12 and 13 the first invoke argument becomes L$0.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.beldevex.mpv.MpvPlayer;

import java.net.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

// Several suspend blocks share this class; kind selects which one runs.
public final class MpvPlayerAction extends SuspendLambda implements Function2 {
    /**
     * Chosen at construction and copied by create; values 0 to 14 pick their own branch, and any
     * other value falls to the default branch, which create rebuilds as 15.
     */
    public final int kind;
    /**
     * Second captured value, set by both constructors; its type depends on kind, e.g. a task id
     * String for kinds 0, 1, 3 and 9 or a Uri for kind 14.
     */
    public final java.lang.Object L$1;
    /**
     * First captured value; not final because for kinds 2, 12 and 13 create fills it after
     * construction with the argument passed to invoke.
     */
    public java.lang.Object L$0;

    /**
     * Used when both captured values are known up front, as for every kind except 2, 12 and 13.
     */
    public MpvPlayerAction(java.lang.Object obj, java.lang.Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.L$0 = obj;
        this.L$1 = obj2;
    }

    @Override
    public final Continuation create(Continuation continuation, java.lang.Object obj) {
        // Each call returns a new instance, so one invocation's state never touches another's;
        // only the continuation and, for kinds 2, 12 and 13, the invoke argument differ from this
        // instance.
        int kind = this.kind;
        java.lang.Object obj2 = this.L$1;
        switch (kind) {
            case 0:
                return new MpvPlayerAction((WorkTaskParams) this.L$0, (String) obj2, continuation, 0);
            case 1:
                return new MpvPlayerAction((DownloaderPlugin) this.L$0, (String) obj2, continuation, 1);
            case 2: {
                // The captured entry moves into L$1, while obj, the SequenceEntry handed to
                // invoke, becomes L$0, which case 2 of invokeSuspend compares against it.
                MpvPlayerAction mpvPlayerAction = new MpvPlayerAction((SequenceEntry) obj2, continuation, 2);
                mpvPlayerAction.L$0 = obj;
                return mpvPlayerAction;
            }
            case 3:
                return new MpvPlayerAction((StateMachine) this.L$0, (String) obj2, continuation, 3);
            case 4:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (String[]) obj2, continuation, 4);
            case 5:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (LoadRequest) obj2, continuation, 5);
            case 6:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (MpvPlayer) obj2, continuation, 6);
            case 7:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (PlayerEvent) obj2, continuation, 7);
            case 8:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (PropertyChange) obj2, continuation, 8);
            case 9:
                return new MpvPlayerAction((MpvPlayerCore) this.L$0, (String) obj2, continuation, 9);
            case 10:
                return new MpvPlayerAction((FileReadTask) this.L$0, (byte[]) obj2, continuation, 10);
            case 11:
                return new MpvPlayerAction((FileReadTask) this.L$0, (Exception) obj2, continuation, 11);
            case 12: {
                MpvPlayerAction mpvPlayerAction12 = new MpvPlayerAction((Function2) obj2, continuation, 12);
                mpvPlayerAction12.L$0 = obj;
                return mpvPlayerAction12;
            }
            case 13: {
                MpvPlayerAction mpvPlayerAction13 = new MpvPlayerAction((List) obj2, continuation, 13);
                mpvPlayerAction13.L$0 = obj;
                return mpvPlayerAction13;
            }
            case 14:
                return new MpvPlayerAction((Context) this.L$0, (Uri) obj2, continuation, 14);
            default:
                // The default covers kind 15 and any unknown kind, and always treats L$0 as a URL
                // and L$1 as a Proxy.
                return new MpvPlayerAction((URL) this.L$0, (Proxy) obj2, continuation, 15);
        }
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Any throwable from a branch, checked ones included, leaves through rethrow as is instead
        // of being wrapped.
        try {
            int kind = this.kind;
            boolean flag = false;
            String message = null;
            LinkedHashMap payload = null;
            java.lang.Object result = null;
            switch (kind) {
                case 0:
                    Checks.throwOnFailure(obj);
                    // Cancels every work item tagged with the task id, so id abc yields tag
                    // taskId=abc, and returns the value from the cancel operation's future.
                    return ((WorkTaskParams) this.L$0).cancelAllByTag("taskId=" + (String) this.L$1).future.get();
                case 1: {
                    String str = (String) this.L$1;
                    Checks.throwOnFailure(obj);
                    Context context = ((DownloaderPlugin) this.L$0).applicationContext;
                    // An unset application context is reported through Checks.throwUninitialized
                    // before any cancel is tried.
                    if (context == null) {
                        Checks.throwUninitialized("applicationContext");
                        throw null;
                    }
                    CancelWork operation = WorkTaskParams.getInstance(context).cancelByTag("taskId=" + str);
                    java.lang.Object value;
                    // A failure while fetching the cancel result is not propagated: it is logged
                    // as a warning together with the operation, and the int that Log.w returns is
                    // boxed and returned in its place.
                    try {
                        value = operation.operation.future.get();
                    } catch (Throwable e) {
                        int logged = Log.w("BackgroundDownloader",
                                "Could not kill task wih id " + str + " in operation: " + operation);
                        value = new Integer(logged);
                    }
                    return value;
                }
                case 2: {
                    Checks.throwOnFailure(obj);
                    SequenceEntry entry = (SequenceEntry) this.L$0;
                    // True only for a TerminalEntry at or before the captured entry; e.g. a
                    // terminal at index 3 against captured index 5 gives true, one at index 6
                    // gives false, and any non-terminal entry gives false.
                    return entry instanceof TerminalEntry && entry.index <= ((SequenceEntry) this.L$1).index ? true : flag;
                }
                case 3:
                    Checks.throwOnFailure(obj);
                    // Same tag scheme as kind 0, but issued through the state machine's scheduler.
                    return ((StateMachine) this.L$0).scheduler.cancelAllByTag("taskId=" + (String) this.L$1).future.get();
                case 4: {
                    Checks.throwOnFailure(obj);
                    MpvPlayer mpvPlayer = ((MpvPlayerCore) this.L$0).player;
                    // The command runs on a copy of the captured array, so the player never holds
                    // the caller's array; with no player an illegal state is reported and no
                    // command is sent.
                    if (mpvPlayer != null) {
                        String[] strArr = (String[]) this.L$1;
                        result = mpvPlayer.command(Arrays.copyOf(strArr, strArr.length));
                    } else {
                        io.sentry.ThrowHelper.illegalState("MPV player unavailable");
                    }
                    return result;
                }
                case 5:
                    Checks.throwOnFailure(obj);
                    // A load is accepted only while the core is not released and no other load is
                    // pending; then the request and its media key become current and true is
                    // returned, otherwise nothing changes and false is returned.
                    if (!((MpvPlayerCore) this.L$0).released && ((MpvPlayerCore) this.L$0).pendingLoad.get() == null) {
                        MpvPlayerCore mpvPlayerCore = (MpvPlayerCore) this.L$0;
                        mpvPlayerCore.currentKey = (mpvPlayerCore.currentRequest = (LoadRequest) this.L$1).media.key;
                        flag = true;
                    }
                    return flag;
                case 6: {
                    MpvPlayer mpvPlayer2 = (MpvPlayer) this.L$1;
                    Checks.throwOnFailure(obj);
                    MpvPlayerCore mpvPlayerCore2 = (MpvPlayerCore) this.L$0;
                    // Frame rate is watched for every core that is not audio-only, while size,
                    // decoder, format rejection, shaders and gamma are watched only when
                    // hasVideo() holds; case 8 reacts to these names.
                    if (!mpvPlayerCore2.audioOnly) {
                        mpvPlayer2.observeProperty("container-fps", PropertyObserver.Double);
                    }
                    if (mpvPlayerCore2.hasVideo()) {
                        PropertyObserver int64Format = PropertyObserver.Int64;
                        mpvPlayer2.observeProperty("dwidth", int64Format);
                        mpvPlayer2.observeProperty("dheight", int64Format);
                        PropertyObserver stringFormat = PropertyObserver.String;
                        mpvPlayer2.observeProperty("hwdec-current", stringFormat);
                        mpvPlayer2.observeProperty("vo-format-rejected", PropertyObserver.Flag);
                        mpvPlayer2.observeProperty("glsl-shaders", stringFormat);
                        mpvPlayer2.observeProperty("video-params/gamma", stringFormat);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    Checks.throwOnFailure(obj);
                    MpvPlayerCore mpvPlayerCore3 = (MpvPlayerCore) this.L$0;
                    PlayerEvent event = (PlayerEvent) this.L$1;
                    PlayerDefaults defaults = MpvPlayerCore.DEFAULTS;
                    // End of file first releases a frame waiter, then reports the end to the event
                    // sink if one is attached.
                    if (event instanceof EndFileEvent) {
                        PendingSlot slot = mpvPlayerCore3.pendingWait;
                        FrameWaiter waiter;
                        // Under the slot lock the waiter is taken and the slot cleared only when
                        // the waiter is armed; an unarmed waiter stays in place, and completion
                        // happens after the lock is released.
                        synchronized (slot.lock) {
                            waiter = (FrameWaiter) slot.value;
                            if (waiter != null) {
                                if (!waiter.armed) {
                                    waiter = null;
                                }
                                if (waiter != null) {
                                    slot.value = null;
                                } else {
                                    waiter = null;
                                }
                            } else {
                                waiter = null;
                            }
                        }
                        if (waiter != null) {
                            waiter.complete(null);
                        }
                        EventSink eventSink = mpvPlayerCore3.eventSink;
                        if (eventSink != null) {
                            ErrorTracker errorTracker = mpvPlayerCore3.errorTracker;
                            EndFileEvent endFile = (EndFileEvent) event;
                            errorTracker.getClass();
                            FileErrorCode error = endFile.error;
                            // The payload gets sourceId and reason when present, and for an Error
                            // reason also the error code, a message (the last logged error text,
                            // else the event's own text) and, for AoInitFailed, cause
                            // audio-output-failed. E.g. reason Error with AoInitFailed and a
                            // logged error gives four keys, or five with a sourceId.
                            LinkedHashMap data = new LinkedHashMap<>();
                            Number sourceId = endFile.sourceId;
                            if (sourceId != null) {
                                data.put("sourceId", sourceId.longValue());
                            }
                            EndFileReason reason = endFile.reason;
                            if (reason != null) {
                                data.put("reason", reason.value);
                                if (reason == EndFileReason.Error) {
                                    if (error != null) {
                                        data.put("error", error.value);
                                    }
                                    String text = errorTracker.lastError;
                                    if (text == null) {
                                        text = endFile.errorMessage;
                                    }
                                    if (text != null) {
                                        data.put("message", text);
                                    }
                                    if (error == FileErrorCode.AoInitFailed) {
                                        data.put("cause", "audio-output-failed");
                                    }
                                }
                            }
                            // The remembered error is cleared even when unused, so it cannot
                            // attach to a later file's end.
                            errorTracker.lastError = null;
                            // An empty map is not sent: payload stays null and end-file goes out
                            // with null.
                            if (!data.isEmpty()) {
                                payload = data;
                                result = payload;
                            }
                            eventSink.send("end-file", payload);
                        }
                    } else if (event instanceof StartFileEvent) {
                        PendingSlot slot2 = mpvPlayerCore3.pendingWait;
                        // Arming the waiter at the start of a file lets the matching end-file
                        // event complete it.
                        synchronized (slot2.lock) {
                            FrameWaiter waiter2 = (FrameWaiter) slot2.value;
                            if (waiter2 != null) {
                                waiter2.armed = true;
                            }
                        }
                        // Each new file starts with no remembered error, no format-rejected flag,
                        // content rate 0 and speed scale 1.
                        mpvPlayerCore3.errorTracker.lastError = null;
                        mpvPlayerCore3.setFlag("format-rejected", false);
                        mpvPlayerCore3.surfaceRate.setContentRate(0.0F);
                        mpvPlayerCore3.surfaceRate.setSpeedScale(1.0F);
                        EventSink eventSink2 = mpvPlayerCore3.eventSink;
                        if (eventSink2 != null) {
                            eventSink2.send("start-file", MpvPlayerCore.eventPayload(((StartFileEvent) event).entryId, null));
                        }
                    } else if (event instanceof FileLoadedEvent) {
                        EventSink eventSink3 = mpvPlayerCore3.eventSink;
                        if (eventSink3 != null) {
                            eventSink3.send("file-loaded", MpvPlayerCore.eventPayload(((FileLoadedEvent) event).entryId, null));
                        }
                    } else if (event instanceof PlaybackRestartEvent) {
                        // Each playback restart replaces the watchdog: the old job is cancelled
                        // before a new PlayerWatchdogLoop is launched in the core's scope;
                        // audio-only cores get none.
                        if (!mpvPlayerCore3.audioOnly) {
                            CompletionSink watchdog = mpvPlayerCore3.watchdogJob;
                            if (watchdog != null) {
                                watchdog.cancel(null);
                            }
                            mpvPlayerCore3.watchdogJob = CoroutineBuilders.launch(mpvPlayerCore3.scope, null, null, new PlayerWatchdogLoop(mpvPlayerCore3, null, 5), 3);
                        }
                        EventSink eventSink4 = mpvPlayerCore3.eventSink;
                        if (eventSink4 != null) {
                            PlaybackRestartEvent restart = (PlaybackRestartEvent) event;
                            eventSink4.send("playback-restart", MpvPlayerCore.eventPayload(restart.entryId, restart.detail));
                        }
                    } else {
                        // Any other event type goes to WhenHelpers.noBranch with result still
                        // null.
                        if (!(event instanceof LogMessageEvent)) {
                            WhenHelpers.noBranch();
                            return result;
                        }
                        LogMessageEvent logEvent = (LogMessageEvent) event;
                        ErrorTracker errorTracker2 = mpvPlayerCore3.errorTracker;
                        errorTracker2.getClass();
                        String text2 = logEvent.text;
                        LogLevel level = logEvent.level;
                        // remember the last error text for a following end-file event
                        if (level == LogLevel.Fatal || level == LogLevel.Error) {
                            // Blank error text leaves message null, so a blank error also clears
                            // the remembered error.
                            if (!Strings.isBlank(text2)) {
                                message = text2;
                                result = message;
                            }
                            errorTracker2.lastError = message;
                        }
                        // Locale.ROOT keeps the lowercase level name the same on every device,
                        // e.g. Fatal becomes fatal.
                        String levelName = level.name().toLowerCase(Locale.ROOT);
                        levelName.getClass();
                        mpvPlayerCore3.logMessage(levelName, logEvent.prefix, text2);
                    }
                    result = UnitValue.INSTANCE;
                    return result;
                }
                case 8: {
                    Checks.throwOnFailure(obj);
                    MpvPlayerCore mpvPlayerCore4 = (MpvPlayerCore) this.L$0;
                    PropertyChange change = (PropertyChange) this.L$1;
                    PlayerDefaults defaults2 = MpvPlayerCore.DEFAULTS;
                    boolean isNone = change instanceof OptionalLongPropertyEvent;
                    // A OptionalLongPropertyEvent change is ignored entirely and nothing is sent.
                    if (!isNone) {
                        boolean isFlag = change instanceof BooleanPropertyEvent;
                        java.lang.Object value;
                        // The raw value is pulled out by event type so it can be forwarded to the
                        // event sink below.
                        if (isFlag) {
                            value = ((BooleanPropertyEvent) change).value;
                        } else if (change instanceof LongPropertyEvent) {
                            value = ((LongPropertyEvent) change).value;
                        } else if (change instanceof DoublePropertyEvent) {
                            value = ((DoublePropertyEvent) change).value;
                        } else if (change instanceof StringPropertyEvent) {
                            value = ((StringPropertyEvent) change).value;
                        } else {
                            if (!isNone) {
                                WhenHelpers.noBranch();
                                return result;
                            }
                            value = null;
                        }
                        // Pausing turns surface rate control off and drops an applied nonzero rate
                        // to 0; resuming turns it back on, reapplies the rate and, for cores that
                        // are not audio-only, restarts the watchdog as a playback restart does.
                        if (Checks.areEqual(change.getName(), "pause") && isFlag) {
                            BooleanPropertyEvent pauseChange = (BooleanPropertyEvent) change;
                            mpvPlayerCore4.paused = pauseChange.value;
                            boolean paused = pauseChange.value;
                            SurfaceRateController surfaceRateController = mpvPlayerCore4.surfaceRate;
                            if (paused) {
                                if (surfaceRateController.enabled) {
                                    surfaceRateController.enabled = false;
                                    Surface surface = surfaceRateController.surface;
                                    if (surface != null && surfaceRateController.appliedRate != 0.0F) {
                                        surfaceRateController.appliedRate = 0.0F;
                                        surfaceRateController.rateSetter.invoke(surface, 0.0F);
                                    }
                                }
                            } else {
                                if (!surfaceRateController.enabled) {
                                    surfaceRateController.enabled = true;
                                    surfaceRateController.applyRate(false);
                                }
                                if (!mpvPlayerCore4.audioOnly) {
                                    CompletionSink watchdog2 = mpvPlayerCore4.watchdogJob;
                                    if (watchdog2 != null) {
                                        watchdog2.cancel(null);
                                    }
                                    mpvPlayerCore4.watchdogJob = CoroutineBuilders.launch(mpvPlayerCore4.scope, null, null, new PlayerWatchdogLoop(mpvPlayerCore4, null, 5), 3);
                                }
                            }
                        }
                        // A speed change updates the surface playback rate, and for video cores
                        // also applies an operating rate through runSafely.
                        if (Checks.areEqual(change.getName(), "speed") && change instanceof DoublePropertyEvent) {
                            mpvPlayerCore4.surfaceRate.setPlaybackRate((float) ((DoublePropertyEvent) change).value);
                            if (mpvPlayerCore4.hasVideo()) {
                                mpvPlayerCore4.runSafely("operating rate", new CoreLambda(mpvPlayerCore4, change, null, 15));
                            }
                        }
                        EventSink eventSink5 = mpvPlayerCore4.eventSink;
                        if (eventSink5 != null) {
                            // Every change other than OptionalLongPropertyEvent reaches the sink
                            // with its name, raw value and format name, pause and speed included.
                            eventSink5.sendProperty(change.getName(), value, change.formatName());
                        }
                        if (!mpvPlayerCore4.audioOnly && change instanceof DoublePropertyEvent) {
                            DoublePropertyEvent doubleChange = (DoublePropertyEvent) change;
                            if (doubleChange.name.equals("container-fps")) {
                                // container-fps feeds the surface content rate, which start of
                                // file resets to 0.
                                mpvPlayerCore4.surfaceRate.setContentRate((float) doubleChange.value);
                            }
                        }
                        if (mpvPlayerCore4.hasVideo()) {
                            if (change instanceof LongPropertyEvent) {
                                LongPropertyEvent sizeChange = (LongPropertyEvent) change;
                                String name = sizeChange.name;
                                // The long is narrowed to int; zero or negative sizes are ignored
                                // and an unchanged size does not trigger updateVideoSize. E.g.
                                // dwidth 1920 with displayWidth 1280 stores 1920 and updates the
                                // size once.
                                int size = (int) sizeChange.value;
                                if (size > 0) {
                                    if (name.equals("dwidth")) {
                                        if (size != mpvPlayerCore4.displayWidth) {
                                            mpvPlayerCore4.displayWidth = size;
                                            mpvPlayerCore4.updateVideoSize(false);
                                        }
                                    } else if (name.equals("dheight") && size != mpvPlayerCore4.displayHeight) {
                                        mpvPlayerCore4.displayHeight = size;
                                        mpvPlayerCore4.updateVideoSize(false);
                                    }
                                }
                            } else if (isFlag) {
                                BooleanPropertyEvent flagChange = (BooleanPropertyEvent) change;
                                // Only a true value sets format-rejected; a false value leaves the
                                // flag as it is, and start of file is where it gets cleared.
                                if (flagChange.name.equals("vo-format-rejected") && flagChange.value) {
                                    mpvPlayerCore4.setFlag("format-rejected", true);
                                }
                            } else if (change instanceof StringPropertyEvent) {
                                StringPropertyEvent stringChange = (StringPropertyEvent) change;
                                String name2 = stringChange.name;
                                // hash codes of "hwdec-current", "glsl-shaders" and "video-params/gamma"
                                int hashCode = name2.hashCode();
                                // Each hash match is still checked with equals, so a different
                                // name with the same hash is ignored.
                                if (hashCode != -548043201) {
                                    if (hashCode != -271515553) {
                                        if (hashCode == 822388208 && name2.equals("video-params/gamma")) {
                                            mpvPlayerCore4.videoGamma = stringChange.value;
                                            mpvPlayerCore4.applyColorSettings();
                                        }
                                    } else if (name2.equals("glsl-shaders")) {
                                        // The shaders flag is true exactly when the shader list is
                                        // non-blank.
                                        mpvPlayerCore4.setFlag("shaders", !Strings.isBlank(stringChange.value));
                                    }
                                } else if (name2.equals("hwdec-current")) {
                                    String hwdec = stringChange.value;
                                    DolbyVisionSupport dolbyVision = DolbyVisionSupport.INSTANCE;
                                    Integer profile = mpvPlayerCore4.dvProfile;
                                    String hwdecMode = mpvPlayerCore4.settings().hwdecMode;
                                    hwdecMode.getClass();
                                    // Dolby Vision profile 5 without hardware decoding needs reshaping
                                    if (!Strings.isBlank(hwdec) && (!hwdec.equals("mediacodec") && profile != null
                                            && (profile.intValue() == 5 && hwdecMode.equals("auto")))) {
                                        // All four conditions must hold: a non-blank decoder other
                                        // than mediacodec, profile 5 and hwdec mode auto;
                                        // dv-reshape is only set here, never cleared.
                                        Log.i("MpvPlayerCore",
                                                "DV P5 decoded in software (hwdec-current=" + hwdec
                                                + "): gpu-next reshaping");
                                        mpvPlayerCore4.setFlag("dv-reshape", true);
                                    }
                                }
                            }
                        }
                    }
                    result = UnitValue.INSTANCE;
                    return result;
                }
                case 9: {
                    Checks.throwOnFailure(obj);
                    MpvPlayer mpvPlayer3 = ((MpvPlayerCore) this.L$0).player;
                    // Unlike kind 4, a missing player here ends the call with a
                    // CancellationException.
                    if (mpvPlayer3 == null) {
                        throw new CancellationException("MPV player unavailable");
                    }
                    String str5 = (String) this.L$1;
                    // The player is checked open before its handle is passed on with the level
                    // string.
                    mpvPlayer3.ensureOpen();
                    ConcurrentHashMap instances = MpvPlayer.players;
                    DatabaseExecutor.setLogLevel(mpvPlayer3.handle, str5);
                    return UnitValue.INSTANCE;
                }
                case 10:
                    // Data chunks go straight to the read task's onData, with no current-read
                    // check here, unlike errors in kind 11.
                    Checks.throwOnFailure(obj);
                    ((FileReadTask) this.L$0).onData((byte[]) this.L$1);
                    return UnitValue.INSTANCE;
                case 11: {
                    Checks.throwOnFailure(obj);
                    FileReadTask readTask = (FileReadTask) this.L$0;
                    String errorMessage = ((Exception) this.L$1).getMessage();
                    ObjectTriple owner = readTask.owner;
                    // report only if this read is still the current one
                    if (!readTask.done.get() && ((AtomicReference) owner.second).get() == readTask) {
                        // owner.third bundles the result channel, the call id and an error
                        // factory; the error is built with code ReadFileError and the exception's
                        // message, which may be null.
                        ObjectTriple target = (ObjectTriple) owner.third;
                        ResultChannel channel = (ResultChannel) target.first;
                        String id = (String) target.second;
                        channel.error(((ErrorFactory) target.third).build(null, "ReadFileError", errorMessage), id);
                    }
                    return UnitValue.INSTANCE;
                }
                case 12: {
                    Checks.throwOnFailure(obj);
                    ContinuationOwner context2 = ((CoroutineScope) this.L$0).getCoroutineContext();
                    ContextKey key = CoroutineDispatcher.Key;
                    // If the scope's context has no dispatcher, getClass on the null element
                    // throws a NullPointerException before anything starts.
                    ContextElement element = context2.get(key);
                    element.getClass();
                    LoopDispatcher dispatcher = (LoopDispatcher) element;
                    CompletionTarget job = new CompletionTarget(true);
                    StartMode mode = StartMode.UNDISPATCHED;
                    JobBlock block = new JobBlock(job, (Function2) this.L$1, null, 14);
                    ContinuationOwner combined = EmptyCoroutineContext.INSTANCE.plus(dispatcher);
                    CoroutineDispatcher fallback = Dispatchers.defaultDispatcher;
                    ContinuationOwner startContext = combined != fallback && combined.get(key) == null ? combined.plus(fallback) : combined;
                    CompletionSink coroutine = new CompletionSink(startContext, true);
                    // UNDISPATCHED starts the block on the current thread at once, up to its first
                    // suspension.
                    coroutine.startWith(mode, coroutine, block);
                    // wait on the dispatcher's loop until the job completes
                    while (!job.isCompleted()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = EventLoopSupport.awaitOn(dispatcher, new AwaitBlock(job, null, 7));
                        } catch (InterruptedException e) {
                            continue;
                        }
                    }
                    // A failed job rethrows its cause, and a completed one returns its unboxed
                    // value.
                    java.lang.Object state = job.getState();
                    if (!(state instanceof Incomplete)) {
                        if (state instanceof FailureResult) {
                            throw ((FailureResult) state).cause;
                        }
                        result = RuntimeHelpers.unboxState(state);
                    } else {
                        io.sentry.ThrowHelper.illegalState("This job has not completed yet");
                    }
                    return result;
                }
                case 13: {
                    KeyValueStore store = (KeyValueStore) this.L$0;
                    Checks.throwOnFailure(obj);
                    Iterable keys = (List) this.L$1;
                    // A null key list clears the whole store; otherwise each name is removed as a
                    // PreferenceKey, with the open check repeated before every removal. A null
                    // name in the list throws a NullPointerException from getClass.
                    if (keys != null) {
                        for (String str6 : (Iterable<String>) keys) {
                            str6.getClass();
                            PreferenceKey storeKey = new PreferenceKey(str6);
                            store.checkOpen();
                            store.entries.remove(storeKey);
                        }
                    } else {
                        store.checkOpen();
                        store.entries.clear();
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    Checks.throwOnFailure(obj);
                    // Only the _data column is requested; the result is the first row's value, or
                    // null when the query gives no cursor or no rows.
                    String[] projection = {"_data"};
                    Cursor cursor = ((Context) this.L$0).getContentResolver()
                            .query((Uri) this.L$1, projection, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                result = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            }
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CoroutineBuilders.closeFinally(cursor, e);
                            }
                        }
                        cursor.close();
                    }
                    return result;
                }
                default: {
                    Checks.throwOnFailure(obj);
                    URL url = (URL) this.L$0;
                    Proxy proxy = (Proxy) this.L$1;
                    // A null proxy becomes Proxy.NO_PROXY, which asks for a direct connection
                    // instead of the default proxy selection.
                    return url.openConnection(proxy == null ? Proxy.NO_PROXY : proxy);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o1) {
        // Every call binds the arguments through create and runs the body at once with Unit; kinds
        // 6 to 11 and 13 then drop the body's return value and return Unit, while the rest return
        // it.
        int kind = this.kind;
        java.lang.Object unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 2: {
                SequenceEntry entry = (SequenceEntry) o;
                return ((MpvPlayerAction) create((Continuation) o1, entry)).invokeSuspend(unit);
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 5: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) o;
                ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            case 13: {
                KeyValueStore store = (KeyValueStore) o;
                ((MpvPlayerAction) create((Continuation) o1, store)).invokeSuspend(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) o;
                return ((MpvPlayerAction) create((Continuation) o1, scope)).invokeSuspend(unit);
            }
        }
    }

    /**
     * Leaves L$0 null; create uses it for kinds 2, 12 and 13 and sets L$0 right after.
     */
    public MpvPlayerAction(java.lang.Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.L$1 = obj;
    }

    // lets checked exceptions pass through invokeSuspend unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
