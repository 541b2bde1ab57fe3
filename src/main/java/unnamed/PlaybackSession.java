package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * State of the ExoPlayer plugin: the ExoPlayer host, the mpv core it falls back to, the pending
 * open request, and the events and properties sent to Dart.
 */
public final class PlaybackSession implements PlayerFallbackHandler {
    public final Context context;
    public final PlayerEvents events;
    /**
     * Retries and timeouts are posted here, so they run on the main thread.
     */
    public final HandlerHost handlerHost = new HandlerHost(new Handler(Looper.getMainLooper()));
    public Activity activity;
    public boolean active;
    public MapViewHost exoHost;
    /** The mpv core of the fallback, from creation on; currentPlayer once it is attached. */
    public MpvPlayerCore player;
    public MpvPlayerCore currentPlayer;
    public boolean usingMpv;
    public boolean fallbackReady;
    public boolean initializing;
    public boolean recreating;
    public boolean allowRecreate = true;
    /** Bumped for every mpv core created, so callbacks of an older core are ignored. */
    public int requestCode;
    /**
     * Only the open with this id reports end-file; failures of older opens are not reported to
     * Dart.
     */
    public int currentOpenId;
    public Integer activeOpenId;
    public FallbackRequest pendingRequest;
    public Object pendingCallback;
    public Object pendingTimeout;
    /** Creates an mpv core for an activity. */
    public Function1 playerFactory;
    /** Initialises an mpv core, then calls the given function with whether it is ready. */
    public Function2 recreateInvoker;
    public SessionSnapshot snapshot;
    public String dvConversionMode;
    public final Map properties = new HashMap();
    /** The surface shown for this session, if any; ScheduledRunner 16 disposes it. */
    public PlaybackSurface surface;
    /** The media session's commands, sent to Dart as "mediaCommand" calls. */
    public PlayerCommands mediaCommands;
    public Long coreOwner;

    public PlaybackSession(Context context, PlayerEvents events) {
        this.context = context;
        this.events = events;
    }

    public PlaybackSurface getSurface() {
        return surface;
    }

    /** Publishes a property change to Dart under its mpv name, for example "pause" or "time-pos". */
    public void updateProperty(Object value, String name) {
        // Stored before sending, so collectMpvStats and later reads see the latest value.
        properties.put(name, value);
        events.property(name, value);
    }

    /** Fails the open with this id: answers its request and reports the end of the file. */
    public void fail(int openId, MpvPlayerCore core, Throwable error, String message) {
        // For example, "Failed to create MPV fallback: boom". Without an error message, the
        // message is used alone.
        String text = error != null && error.getMessage() != null ? message + ": " + error.getMessage() : message;
        Log.w("ExoPlayerPlugin", text);
        FallbackRequest request = pendingRequest;
        // Only the request of this open is answered, so a newer pending request is left alone.
        if (request != null && request.callId == openId) {
            pendingRequest = null;
            request.replyError("OPEN_FAILED", text);
        }
        if (openId == currentOpenId) {
            Map data = new LinkedHashMap();
            data.put("reason", "error");
            data.put("error", text);
            events.emit("end-file", data);
        }
        // Only a fallback core that was created but never attached is released here; an attached
        // core stays.
        if (core != null && core == player && core != currentPlayer) {
            player = null;
            MpvPlayerCore.release(core, true, 2);
        }
        // Cleared on every failure path, so a later fallback can initialise again.
        initializing = false;
    }

    /** The recreate deadline's report (TaskRunner 1): fails the open like fail. */
    @Override
    public void reportFailure(int requestId, MpvPlayerCore player, Throwable error, String message) {
        fail(requestId, player, error, message);
    }

    public void onOpenTimeout(MpvPlayerCore core, FallbackRequest request) {
        Log.w("ExoPlayerPlugin", "Open timed out for request " + request.callId);
        // Stops mpv only while the timed-out request is still the active open; the timeout is
        // logged either way.
        if (activeOpenId != null && activeOpenId == request.callId && core != null) {
            core.command(new String[]{"stop"}, null);
        }
    }

    /** Keeps the request pending and tries the recreation again a second later. */
    public void reschedule(FallbackRequest request, MpvPlayerCore failedPlayer, Activity activity, int generation) {
        // Kept pending, so a later failure or a dispose can still answer it.
        pendingRequest = request;
        Handler handler = handlerHost.handler;
        PlayerRecreateTask task = new PlayerRecreateTask(this, generation, activity, failedPlayer, 0);
        handler.postDelayed(task::invoke, 1000L);
    }

    public void attachPlayer(MpvPlayerCore core) {
        currentPlayer = core;
        usingMpv = true;
        core.setVisible(true);
    }

    /** Loads the request's media into an initialised mpv core, with a timeout for the open. */
    public void openWith(FallbackRequest request, MpvPlayerCore core, Activity activity, int generation) {
        pendingRequest = request;
        // Shared by the open timeout and the open callback.
        AtomicBoolean handled = new AtomicBoolean(false);
        OpenTimeoutTask timeout = new OpenTimeoutTask(handled, this, request, core, generation, activity);
        // Posted before the load begins, so the 15-second limit also covers a callback that never
        // arrives.
        handlerHost.handler.postDelayed(timeout, 15000L);
        new OpenRequestCallback(handled, generation, this, activity, core, timeout, request).invoke(new FileDescriptorResult(request.method, null));
    }

    /**
     * Moves the current media to mpv after ExoPlayer failed: stops ExoPlayer, creates and
     * initialises an mpv core, then opens the same media at the given position.
     */
    public void startFallback(int openId, String url, long positionMs, boolean playWhenReady, String reason) {
        // Ignores a fallback for a superseded open, an inactive session, or a session without the
        // mpv factories.
        if (!active || activity == null || openId != currentOpenId || playerFactory == null || recreateInvoker == null) {
            return;
        }
        Map data = new LinkedHashMap();
        data.put("reason", reason);
        data.put("positionMs", positionMs);
        events.emit("fallback", data);
        // The mpv stats read only what the fallback core publishes, not ExoPlayer's last values.
        properties.clear();
        MapViewHost host = exoHost;
        // The headers, subtitle URLs and frame rate are read from ExoPlayer before it is stopped.
        // Each subtitle becomes a {"uri": url} map.
        Map headers = host != null ? host.currentHeaders : null;
        ArrayList sources = new ArrayList();
        float contentFps = 0.0f;
        if (host != null) {
            for (Object uri : host.subtitleUrls) {
                Map source = new LinkedHashMap();
                source.put("uri", uri);
                sources.add(source);
            }
            contentFps = host.contentFps;
            host.stopForFallback();
        }
        FallbackRequest previous = pendingRequest;
        // The Dart result is reused only when the pending request belongs to this same open.
        MethodChannel.Result result = previous != null && previous.callId == openId ? previous.result : null;
        // The flag is true only for a positive start position.
        FallbackRequest request = new FallbackRequest(openId, url, headers, positionMs, positionMs > 0, playWhenReady, sources, contentFps, result);
        if (previous != null && previous.callId == openId) {
            // The open's result is answered once, by whichever path finishes it.
            request.replied.set(previous.replied.get());
        }
        pendingRequest = request;
        // Any earlier mpv core is released and both fields are cleared before a new core is
        // created.
        MpvPlayerCore old = player;
        if (old != null) {
            player = null;
            currentPlayer = null;
            MpvPlayerCore.release(old, true, 2);
        }
        // Bumped before creation, so callbacks of earlier cores carry an older generation.
        int generation = ++requestCode;
        MpvPlayerCore core;
        try {
            core = (MpvPlayerCore) playerFactory.invoke(activity);
        } catch (Exception e) {
            fail(openId, null, e, "Failed to create MPV fallback");
            return;
        }
        // Set before initialisation; currentPlayer is set only once the core is attached.
        player = core;
        initializing = true;
        fallbackReady = false;
        AtomicBoolean completed = new AtomicBoolean(false);
        TimeoutRunnable timeout = new TimeoutRunnable(completed, this, core, openId);
        // Initialisation gets 10 seconds before the timeout fails the open.
        handlerHost.handler.postDelayed(timeout, 10000L);
        recreateInvoker.invoke(core, new OpenFallbackCallback(completed, this, timeout, generation, core, openId, request, activity));
    }

    /** mpv's own statistics as known from its published properties. */
    public Map collectMpvStats() {
        Map stats = new LinkedHashMap();
        stats.put("playerType", "mpv");
        // Keys mpv has not published yet are left out rather than sent as null.
        for (String key : new String[]{"time-pos", "duration", "pause", "speed", "volume", "eof-reached", "paused-for-cache"}) {
            if (properties.containsKey(key)) {
                stats.put(key, properties.get(key));
            }
        }
        return stats;
    }

    /** Releases both players; detachActivity also drops the activity binding (a dispose keeps it for a later initialise). */
    public void release(boolean detachActivity) {
        MapViewHost host = exoHost;
        exoHost = null;
        if (host != null) {
            host.release();
        }
        MpvPlayerCore core = player;
        player = null;
        currentPlayer = null;
        if (core != null) {
            MpvPlayerCore.release(core, true, 2);
        }
        FallbackRequest request = pendingRequest;
        pendingRequest = null;
        if (request != null) {
            // The pending open is answered with DISPOSED, so the Dart caller is not left waiting.
            request.replyError("DISPOSED", "Player was disposed");
        }
        usingMpv = false;
        fallbackReady = false;
        initializing = false;
        active = false;
        coreOwner = null;
        // Old values are dropped, so a later session does not report them.
        properties.clear();
        if (detachActivity) {
            activity = null;
        }
    }
}
