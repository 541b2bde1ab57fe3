/*
 * Runs one of many small jobs chosen by an integer id. Ids 0 to 28 each have their own branch, and
 * any other id runs the process lifecycle branch. Each constructor fixes the id and the payload,
 * and run casts the payload to the type that id expects, so a mismatched pair fails with
 * ClassCastException. The jobs include counting down a task, unregistering a receiver, draining a
 * serial executor, refreshing the audio session id, pumping player events, updating a bandwidth
 * watchdog on network changes, and sending process pause and stop events. Instances never change
 * after construction, so one object can be posted many times.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.beldevex.mpv.MpvPlayer;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.tika.parser.external.ExternalParser;
import org.chromium.net.impl.CronetUrlRequest;

/**
 * Runs one of several small tasks on {@link #payload}, selected by {@link #taskId}.
 */
public final class ScheduledRunner implements Runnable {
    /**
     * The id selects the branch in run and must match the payload type.
     */
    public final int taskId;
    public final Object payload;

    /**
     * Builds the event-logger job, id 14. The int argument is not used.
     */
    public ScheduledRunner(PlayerImpl playerImpl, int unused) {
        this.taskId = 14;
        this.payload = playerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskId = this.taskId;
        Object payload = this.payload;
        switch (taskId) {
            case 0:
                CountdownTask countdownTask = (CountdownTask) payload;
                // The count goes down only while the task is not closed. Reaching exactly 0
                // completes it. Going below 0 records an IllegalStateException as the failure
                // instead of completing again.
                synchronized (countdownTask.lock) {
                    if (!countdownTask.closed) {
                        long j = countdownTask.count - 1;
                        countdownTask.count = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException iae = new IllegalStateException();
                                synchronized (countdownTask.lock) {
                                    countdownTask.failure = iae;
                                }
                            } else {
                                countdownTask.complete();
                            }
                        }
                    }
                }
                return;
            case 1:
                AudioBecomingNoisyManager receiverHolder = (AudioBecomingNoisyManager) payload;
                ((Context) receiverHolder.context).unregisterReceiver((AudioBecomingNoisyReceiver) receiverHolder.receiver);
                return;
            case 2:
                AudioBecomingNoisyReceiver uiModeReceiver = (AudioBecomingNoisyReceiver) payload;
                // This acts only while the holder is enabled; it then sets player state 3 with
                // false.
                if (uiModeReceiver.holder.enabled) {
                    uiModeReceiver.owner.player.setState(3, false);
                    return;
                }
                return;
            case 3:
                ((DeferredTask) payload).execute();
                return;
            case 4:
                ThreadGuard threadGuard = (ThreadGuard) payload;
                threadGuard.getClass();
                // The report is made only when this runs on the guarded thread; on any other
                // thread the job does nothing.
                if (Thread.currentThread() == threadGuard.thread) {
                    threadGuard.report(-1, new ListenerAction(5));
                    return;
                }
                return;
            case 5:
                PendingRunnable pendingRunnable = (PendingRunnable) payload;
                Runnable runnable = pendingRunnable.task;
                // The stored task runs at most once and is cleared only after it returns. If it
                // throws, the field stays set.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.task = null;
                    return;
                }
                return;
            case 6:
                NetworkCallbackTask networkCallbackTask = (NetworkCallbackTask) payload;
                NetworkCallback callback = networkCallbackTask.callback;
                ConnectivityManager cm = (ConnectivityManager) networkCallbackTask.holder.context;
                // The capabilities of whichever network is active at run time are mapped and
                // handed to the callback.
                callback.onCapabilities(NetworkStateMapper.fromCapabilities(cm.getNetworkCapabilities(cm.getActiveNetwork())));
                return;
            case 7:
                CronetUrlRequest cronetUrlRequest = (CronetUrlRequest) payload;
                cronetUrlRequest.mRequestContext.mActiveRequestCount.decrementAndGet();
                return;
            case 8:
                SerialExecutor serialExecutor = (SerialExecutor) payload;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue<Runnable> concurrentLinkedQueue = serialExecutor.tasks;
                AtomicBoolean atomicBoolean = serialExecutor.scheduled;
                // compareAndSet lets only one runner drain at a time. A runner that finds the flag
                // already set returns and leaves the queue to the current holder.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        // Each turn runs at most one queued task.
                        Runnable runnable2 = concurrentLinkedQueue.poll();
                        if (runnable2 != null) {
                            runnable2.run();
                            return;
                        }
                        return;
                    } finally {
                        // The flag is cleared and the job is rescheduled if tasks remain, in a
                        // finally block. This way a task that throws does not stall the queue, and
                        // tasks run one per executor turn.
                        atomicBoolean.set(false);
                        if (!concurrentLinkedQueue.isEmpty()) {
                            executor.execute(new ScheduledRunner(serialExecutor, 8));
                        }
                    }
                } else {
                    return;
                }
            case 9:
                EventLogger eventLogger = (EventLogger) payload;
                // Event 1028 is sent before the listener list is cleared, so current listeners
                // still receive it.
                eventLogger.sendEvent(eventLogger.createEventTime(), 1028, new ListenerAction(3));
                eventLogger.listeners.clear();
                return;
            case 10:
                CarrierAudioSink carrierAudioSink = (CarrierAudioSink) payload;
                // The output is flushed only once lastTimestampMs has reached 300000, and the
                // counter then restarts at 0.
                if (carrierAudioSink.lastTimestampMs >= 300000) {
                    carrierAudioSink.output.flush();
                    carrierAudioSink.lastTimestampMs = 0;
                    return;
                }
                return;
            case 11:
                TrackSortOptions sortOptions = (TrackSortOptions) payload;
                // Message 10 is sent only if options are enabled, the API level is 32 or higher,
                // the holder exists and is enabled, and a player is attached.
                if (sortOptions.options.enabled && Build.VERSION.SDK_INT >= 32) {
                    AudioBecomingNoisyManager receiverHolder2 = sortOptions.holder;
                    if (receiverHolder2 != null && receiverHolder2.enabled) {
                        PlayerImpl playerImpl2 = sortOptions.player;
                        if (playerImpl2 == null) {
                            return;
                        }
                        HandlerHolder handlerHolder = playerImpl2.handlerHolder;
                        handlerHolder.obtainMessageWithObject(10, null).sendToTarget();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                ((SinkHolder) payload).sink.release();
                return;
            case 13:
                ExoPlayerEngine exoPlayerEngine = (ExoPlayerEngine) payload;
                AudioSessionState config = exoPlayerEngine.audioSessionState;
                Context context = exoPlayerEngine.context;
                String str = Tags.TAG;
                int audioSessionId = MathUtils.getAudioManager(context).generateAudioSessionId();
                // AudioManager.generateAudioSessionId returns -1 on failure; that result is stored
                // as 0.
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                // Work is done only when the id changed. The new id is stored, a SessionUpdate is
                // posted if the config handler's thread is alive, and message 40 carrying the id
                // is put at the front of the player's queue so it is handled before messages
                // already waiting.
                if (((Integer) config.getAudioSessionId()).intValue() != audioSessionId) {
                    Integer sessionIdValue = (Integer) (config.audioSessionId = audioSessionId);
                    SessionUpdate sessionUpdate = new SessionUpdate(config, sessionIdValue, 0);
                    HandlerHolder handlerHolder2 = (HandlerHolder) config.handler;
                    if (handlerHolder2.handler.getLooper().getThread().isAlive()) {
                        handlerHolder2.post(sessionUpdate);
                    }
                    HandlerHolder handlerHolder3 = exoPlayerEngine.player.handlerHolder;
                    handlerHolder3.getClass();
                    SystemMessage obtain = HandlerHolder.obtain();
                    Message obtainMessage = handlerHolder3.handler.obtainMessage(40, audioSessionId, 0);
                    obtain.message = obtainMessage;
                    obtainMessage.getClass();
                    handlerHolder3.handler.sendMessageAtFrontOfQueue(obtainMessage);
                    // The wrapper is recycled after sending; the Message itself is already queued.
                    obtain.recycle();
                    return;
                }
                return;
            case 14:
                EventLogger eventLogger2 = ((PlayerImpl) payload).eventLogger;
                // Event 1034 is sent at the current event time.
                eventLogger2.sendEvent(eventLogger2.createEventTime(), 1034, new ListenerAction(28));
                return;
            case 15:
                PlayerMessage playerMessage = (PlayerMessage) payload;
                try {
                    if (false) {
                        throw (PlaybackException) null;
                    }
                    synchronized (playerMessage) {
                    }
                    try {
                        // The message is marked processed in the finally block, so a handler that
                        // throws still leaves it processed. A PlaybackException is logged and then
                        // rethrown.
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        playerMessage.markProcessed(true);
                    }
                } catch (PlaybackException e) {
                    ErrorReporter.logWarning("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    ErrorHandling.rethrow(e);
                }
                return;
            case 16:
                PlaybackSurface surface = ((PlaybackSession) payload).getSurface();
                if (surface != null) {
                    // A session with no surface is skipped.
                    surface.dispose();
                    return;
                }
                return;
            case 17:
                MpvPlayerCore core = (MpvPlayerCore) payload;
                String syncBlockingJs;
                // A blocking property read is refused on the main thread and treated as null. On
                // any other thread, this thread waits until the coroutine returns its string.
                if (ObjectUtils.equal(Looper.myLooper(), Looper.getMainLooper())) {
                    Log.w("MpvPlayerCore", "Refusing synchronous getProperty(hdr-compute-peak) on the main thread");
                    syncBlockingJs = null;
                } else {
                    TaskDispatcher dispatcher = DispatcherHolder.dispatcher;
                    syncBlockingJs = (String) CursorUtils.runBlocking(EmptyCoroutineContext.INSTANCE, new PlayerWatchdogLoop(core, null, 0));
                }
                // Only the exact answer "no" switches tone mapping to reinhard with parameter 0.7
                // in luma mode. A null or any other value leaves the settings as they are.
                if (ObjectUtils.equal(syncBlockingJs, "no")) {
                    Log.i("ExoPlayerPlugin", "No compute shaders — overriding tone-mapping to reinhard");
                    core.setProperty("tone-mapping", "reinhard", null);
                    core.setProperty("tone-mapping-param", "0.7", null);
                    core.setProperty("tone-mapping-mode", "luma", null);
                    return;
                }
                return;
            case 18:
                // Drains and closes the stream (Tika ExternalParser's ignored stream).
                try (InputStream stream = (InputStream) payload) {
                    // Read errors are ignored, and try-with-resources closes the stream either
                    // way.
                    stream.transferTo(java.io.OutputStream.nullOutputStream());
                } catch (java.io.IOException e) {
                }
                return;
            case 19:
                ((FlutterJNI) ((EngineRef) ((EngineHolder) payload).engine).jni).prefetchDefaultFontManager();
                return;
            case 20:
                FrameRateState state = (FrameRateState) payload;
                // The pending mode is cleared before the default is restored. The log line appears
                // only when AppConfig.debug is set.
                state.pendingMode = null;
                if (AppConfig.debug) {
                    Log.d("FrameRateManager", "restoring default display mode after HDR exit");
                }
                state.restoreDefaultMode();
                return;
            case 21:
                ((PlayerRef) payload).update();
                return;
            case 22:
                JobHandle handle = (JobHandle) payload;
                if (handle != null) {
                    // A null payload is allowed and does nothing. Otherwise the job is cancelled
                    // with a null cause.
                    handle.cancel(null);
                    return;
                }
                return;
            case 23:
                EventQueue chunkEnqueueTask = (EventQueue) payload;
                // This job is a consumer loop that runs until the queue is released. It waits
                // under the lock for an event, takes the first one, and handles it after
                // unlocking. Events that are not HookRequest, PropertyChange or PlayerEvent are
                // dropped.
                while (true) {
                    ReentrantLock reentrantLock = chunkEnqueueTask.lock;
                    reentrantLock.lock();
                    Object event;
                    try {
                        while (chunkEnqueueTask.pendingHooks.isEmpty() && !chunkEnqueueTask.released) {
                            chunkEnqueueTask.condition.awaitUninterruptibly();
                        }
                        // released is checked after waiting and again after unlocking, so a
                        // release ends the loop even when events are still queued.
                        if (chunkEnqueueTask.released) {
                            return;
                        }
                        event = chunkEnqueueTask.pendingHooks.removeFirst();
                    } finally {
                        reentrantLock.unlock();
                    }
                    if (chunkEnqueueTask.released) {
                        return;
                    }
                    if (event instanceof HookRequest) {
                        HookRequest hookEvent = (HookRequest) event;
                        LinkedHashMap pending = chunkEnqueueTask.hookTimeouts;
                        ReentrantLock reentrantLock2 = chunkEnqueueTask.lock;
                        reentrantLock2.lock();
                        try {
                            // The hook timeout is re-armed only while its id is still in
                            // hookTimeouts. The map entry is replaced with a new action scheduled
                            // for 23000 ms.
                            if (pending.containsKey(Long.valueOf(hookEvent.id))) {
                                ScheduledAction schedule = new ScheduledAction(chunkEnqueueTask, 28, hookEvent);
                                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) EventQueue.executor.getValue();
                                pending.put(Long.valueOf(hookEvent.id), scheduledThreadPoolExecutor.schedule(schedule, 23000L, TimeUnit.MILLISECONDS));
                            }
                        } finally {
                            reentrantLock2.unlock();
                        }
                        try {
                            Callback playerRef = chunkEnqueueTask.playerRef;
                            String hookName = hookEvent.name;
                            long hookId = hookEvent.id;
                            MpvPlayer mpvPlayer = (MpvPlayer) playerRef.value;
                            Callback playerRef2 = mpvPlayer.callback;
                            playerRef2.getClass();
                            MpvPlayerCore mpvPlayerCore = (MpvPlayerCore) playerRef2.value;
                            // UNDISPATCHED starts the hook coroutine on this thread until it first
                            // suspends. If launching fails, the error goes to onError, and a hook
                            // still pending gets its continuation with the id so playback is not
                            // held up.
                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, new PlayerHookCoroutine(hookId, mpvPlayerCore, mpvPlayer, hookName));
                            continue;
                        } catch (Exception e) {
                            chunkEnqueueTask.onError.invoke("Listener.onHook(" + hookEvent.name + ") failed; continuing playback", e);
                            long j3 = hookEvent.id;
                            if (chunkEnqueueTask.isPending(j3)) {
                                chunkEnqueueTask.hookContinuation.invoke(Long.valueOf(j3));
                            }
                            continue;
                        }
                    }
                    if (event instanceof PropertyChange) {
                        try {
                            Callback playerRef3 = chunkEnqueueTask.playerRef;
                            PropertyChange propertyChange = (PropertyChange) event;
                            Callback playerRef4 = ((MpvPlayer) playerRef3.value).callback;
                            playerRef4.getClass();
                            MpvPlayerCore mpvPlayerCore2 = (MpvPlayerCore) playerRef4.value;
                            // Property changes and player events are launched in the core's scope.
                            // A failure is reported through onError and the loop moves on.
                            CoroutineBuilders.launch(mpvPlayerCore2.scope, null, null, new MpvPlayerAction(mpvPlayerCore2, propertyChange, null, 8), 3);
                            continue;
                        } catch (Exception e2) {
                            chunkEnqueueTask.onError.invoke("Listener.onPropertyChange(" + ((PropertyChange) event).getName() + ") failed", e2);
                            continue;
                        }
                    }
                    if (event instanceof PlayerEvent) {
                        try {
                            Callback playerRef5 = chunkEnqueueTask.playerRef;
                            PlayerEvent playerEvent = (PlayerEvent) event;
                            Callback playerRef6 = ((MpvPlayer) playerRef5.value).callback;
                            playerRef6.getClass();
                            MpvPlayerCore mpvPlayerCore3 = (MpvPlayerCore) playerRef6.value;
                            CoroutineBuilders.launch(mpvPlayerCore3.scope, null, null, new MpvPlayerAction(mpvPlayerCore3, playerEvent, null, 7), 3);
                        } catch (Exception e3) {
                            chunkEnqueueTask.onError.invoke("Listener.onEvent(" + event + ") failed", e3);
                        }
                    }
                }
            case 24:
                ((PropertySetter) payload).target.apply();
                return;
            case 25:
                PlayerResource playerResource = (PlayerResource) payload;
                Handler handler = playerResource.handler;
                try {
                    // The looper is quit in a finally block so the handler thread ends even if the
                    // EGL release throws. quitSafely still lets messages that are already due run.
                    PreconditionUtils.releaseEgl(playerResource.egl);
                    return;
                } finally {
                    handler.getLooper().quitSafely();
                }
            case 26:
                WeakListenerHolder weakListenerHolder = (WeakListenerHolder) payload;
                // The listener is held weakly, so nothing happens once it has been collected.
                StateListener listener = (StateListener) weakListenerHolder.listenerRef.get();
                if (listener != null) {
                    int type = weakListenerHolder.dispatcher.getState();
                    DefaultBandwidthMeter watchdog = listener.watcher;
                    synchronized (watchdog) {
                        int i2 = watchdog.state;
                        // Under the watchdog lock, the job acts only when the state is 0 or
                        // forced, and the type changed or the country is still unknown. Types 0, 1
                        // and 8 only record the new state.
                        if (i2 == 0 || watchdog.forced) {
                            if (i2 != type || watchdog.country == null) {
                                watchdog.state = type;
                                if (type != 1 && type != 0 && type != 8) {
                                    if (watchdog.country == null) {
                                        Context ctx = watchdog.context;
                                        String tag = Tags.TAG;
                                        String country;
                                        TelephonyManager tm;
                                        String networkCountryIso;
                                        // The country is filled in once, from the telephony
                                        // network country when it is available and otherwise from
                                        // the default locale.
                                        if (ctx != null
                                                && (tm = (TelephonyManager) ctx.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = tm.getNetworkCountryIso())) {
                                            country = AudioUtils.normalizeCountry(networkCountryIso);
                                        } else {
                                            country = AudioUtils.normalizeCountry(Locale.getDefault().getCountry());
                                        }
                                        watchdog.country = country;
                                    }
                                    watchdog.timeout = watchdog.computeTimeout(type);
                                    watchdog.clock.getClass();
                                    long currentTime = SystemClock.elapsedRealtime();
                                    // The elapsed time is 0 before the first report. Otherwise it
                                    // is now minus lastElapsed; for example, 4500 minus 1000 gives
                                    // 3500.
                                    int elapsedMs = watchdog.reportCount > 0 ? (int) (currentTime - watchdog.lastElapsed) : 0;
                                    watchdog.report(watchdog.sampleCount, elapsedMs, watchdog.timeout);
                                    watchdog.lastElapsed = currentTime;
                                    watchdog.sampleCount = 0L;
                                    watchdog.bytes = 0L;
                                    watchdog.frames = 0L;
                                    SlidingPercentile listBuffer = watchdog.buffer;
                                    ((ArrayList) listBuffer.items).clear();
                                    listBuffer.index = -1;
                                    listBuffer.cursor = 0;
                                    listBuffer.end = 0;
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 27:
                ((ReadyState) payload).setReady(false);
                return;
            case 28:
                ((CounterHolder) payload).pending--;
                return;
            default:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) payload;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
                ProcessLifecycleOwner processLifecycleOwner2 = ProcessLifecycleOwner.newInstance;
                // ON_PAUSE is sent before ON_STOP. ON_STOP also needs pauseSent set, which the
                // pause branch sets.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                // Stop is sent only after pause has been sent, and stopSent is recorded after
                // dispatch.
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
        }
    }

    /**
     * Builds the message-delivery job, id 15. playerImpl is not used.
     */
    public ScheduledRunner(PlayerImpl playerImpl, PlayerMessage playerMessage) {
        this.taskId = 15;
        this.payload = playerMessage;
    }

    /**
     * Builds the surface-dispose job, id 16. The boolean is not used.
     */
    public ScheduledRunner(PlaybackSession playbackSession, boolean b) {
        this.taskId = 16;
        this.payload = playbackSession;
    }

    /**
     * General constructor. The caller must pass a payload of the type that taskId casts to in run.
     */
    public ScheduledRunner(Object instance, int taskId) {
        this.taskId = taskId;
        this.payload = instance;
    }
}
