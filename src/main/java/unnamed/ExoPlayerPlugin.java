/*
 * Bridges a Flutter method channel to one PlaybackSession that drives ExoPlayer playback with an
 * mpv fallback. Attaching to the engine creates the channel, the session and its event and command
 * relays. It also installs a factory that builds an mpv core per activity and an invoker that
 * initialises that core. Activity attach and detach keep session.activity current, and detaching
 * from the engine or the activity releases the session. Each incoming call is routed by name to a
 * job object that carries the session, its arguments, the Result and a kind number; the job's
 * run() is called at once on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ExoPlayer plugin: its method channel reaches the job classes (OpenMediaRunnable,
 * PlayerTask, DispatchRunnable, PlayerCallTask, PlayerCommandRunnable, ...), and its events and
 * property changes go back to Dart as "event" and "property" calls on the same channel.
 */
public final class ExoPlayerPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * Must match the channel name opened on the Dart side, and events and property changes come
     * back on this same channel.
     */
    public static final String CHANNEL = "com.beldevex.plezy/exo_player";

    public MethodChannel channel;
    public PlaybackSession session;
    public Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        // The channel is created first because PlayerEvents and PlayerChannel both wrap it; the
        // session's factories are filled in afterwards.
        session = new PlaybackSession(context, new PlayerEvents(channel));
        session.mediaCommands = new PlayerCommands(new PlayerChannel(channel));
        // The mpv fallback: a core for the activity, initialised before the media is loaded.
        session.playerFactory = activity -> {
            // Built from the activity's context and its files directory path; the other
            // constructor arguments are passed as they stand.
            MpvPlayerCore core = new MpvPlayerCore((Context) activity, false, true, 1.0f, ((Context) activity).getFilesDir().getPath());
            // The relay forwards only while this core is session.player, so a core that open() has
            // retired can no longer reach Dart.
            core.eventSink = new FallbackEventRelay(session, core);
            return core;
        };
        session.recreateInvoker = (core, onReady) -> {
            // Adapts launchInit to the session's two-argument function, returning Unit as Kotlin
            // function types expect.
            MpvCoreStepsKt.launchInit((MpvPlayerCore) core, (kotlin.jvm.functions.Function1) onReady);
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The null checks keep detach from failing when the session or channel was never created.
        if (session != null) {
            session.release(true);
        }
        if (channel != null) {
            // Removing the handler stops further calls from reaching this plugin after release.
            channel.setMethodCallHandler(null);
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        session.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared for the configuration change, so an initialize that arrives before reattach
        // answers NO_ACTIVITY.
        session.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        session.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // Unlike a configuration change, a full activity detach releases the session.
        session.release(true);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only IllegalArgumentException becomes an INVALID_ARGS error, for example a missing
        // required number from number(call, key). Any other exception propagates to the channel.
        try {
            dispatch(call, result);
        } catch (IllegalArgumentException e) {
            result.error("INVALID_ARGS", e.getMessage(), null);
        }
    }

    void dispatch(MethodCall call, MethodChannel.Result result) {
        PlaybackSession session = this.session;
        // One job class serves several methods, told apart by the last constructor number: play
        // and stop both build PlayerTask, with kinds 0 and 3.
        switch (call.method) {
            case "initialize":
                initialize(call, result);
                return;
            case "open":
                open(call, result);
                return;
            case "play":
                new PlayerTask(session, result, 0).run();
                return;
            case "getMpvStats":
                new PlayerTask(session, result, 1).run();
                return;
            case "getStats":
                new PlayerTask(session, result, 2).run();
                return;
            case "stop":
                new PlayerTask(session, result, 3).run();
                return;
            case "pause":
                new PlayerTask(session, result, 4).run();
                return;
            case "seek":
                // number() throws when position is absent, which onMethodCall reports as
                // INVALID_ARGS; a fractional value is truncated by longValue.
                new DispatchRunnable(session, number(call, "position").longValue(), result, 7).run();
                return;
            case "setSpeed":
                new DispatchRunnable(session, number(call, "speed").doubleValue(), result, 8).run();
                return;
            case "setResizeMode":
                new DispatchRunnable(session, number(call, "mode").intValue(), result, 9).run();
                return;
            case "setDvConversionMode":
                // String arguments are not checked here, so an absent mode or id reaches the task
                // as null.
                new PlayerCallTask(session, (String) call.argument("mode"), result, 0).run();
                return;
            case "selectAudioTrack":
                new PlayerCallTask(session, (String) call.argument("id"), result, 1).run();
                return;
            case "selectSubtitleTrack":
                new PlayerCallTask(session, (String) call.argument("id"), result, 2).run();
                return;
            case "setVolume":
                new PlayerCommandRunnable(session, number(call, "volume").floatValue(), result, 0).run();
                return;
            case "setPlaybackRate":
                new PlayerCommandRunnable(session, number(call, "speed").floatValue(), result, 1).run();
                return;
            case "addSubtitle": {
                // An absent or non-true select counts as false.
                Boolean select = call.argument("select");
                new ExternalSubtitleAdder(session, Boolean.TRUE.equals(select), result, (String) call.argument("url"), (String) call.argument("title"), (String) call.argument("language"), (String) call.argument("mimeType")).run();
                return;
            }
            case "setAudioNormalization":
                new AudioSettingTask(session, Boolean.TRUE.equals(call.argument("enabled")), result, 0).run();
                return;
            case "setAudioPassthrough":
                new AudioSettingTask(session, Boolean.TRUE.equals(call.argument("enabled")), result, 1).run();
                return;
            case "setAudioDownmix": {
                Number boost = call.argument("centerBoostDb");
                // centerBoostDb defaults to 0 when absent; enabled and normalize default to false.
                new AudioDownmixTask(session, Boolean.TRUE.equals(call.argument("enabled")), boost != null ? boost.intValue() : 0, Boolean.TRUE.equals(call.argument("normalize")), result).run();
                return;
            }
            case "setSubtitleStyle":
                setSubtitleStyle(call, result);
                return;
            case "setSubtitleDimensions":
                setSubtitleDimensions(call, result);
                return;
            case "dispose": {
                Number token = call.argument("token");
                // An absent token is passed as null rather than 0.
                new ActionInvoker(session, token != null ? Long.valueOf(token.longValue()) : null, result, 0).invoke();
                return;
            }
            default:
                result.notImplemented();
        }
    }

    /** Creates the ExoPlayer host for the current activity; a token marks who owns it for dispose. */
    void initialize(MethodCall call, MethodChannel.Result result) {
        PlaybackSession session = this.session;
        Activity activity = session.activity;
        // The host is built from the activity, so this needs the activity set by
        // onAttachedToActivity.
        if (activity == null) {
            result.error("NO_ACTIVITY", "Activity is not available", null);
            return;
        }
        Number token = call.argument("token");
        // Stored for dispose, which receives its own token; an absent token stores null.
        session.coreOwner = token != null ? Long.valueOf(token.longValue()) : null;
        // The host is built once and reused by later initialize calls, and surface refers to the
        // same object.
        if (session.exoHost == null) {
            session.exoHost = new MapViewHost(context, activity, session);
            session.surface = session.exoHost;
        }
        session.active = true;
        result.success(Boolean.TRUE);
    }

    /** Opens media: a new open id supersedes older opens, and the mpv fallback of an earlier open is retired. */
    void open(MethodCall call, MethodChannel.Result result) {
        PlaybackSession session = this.session;
        String url = call.argument("url");
        // url is checked directly, so a missing url yields the INVALID_ARGS error without
        // throwing.
        if (url == null) {
            result.error("INVALID_ARGS", "url is required", null);
            return;
        }
        Map headers = call.argument("headers");
        Number start = call.argument("startPosition");
        long startMs = start != null ? start.longValue() : 0L;
        Boolean autoPlay = call.argument("autoPlay");
        // autoPlay defaults to true when absent, unlike the flags below, which default to false.
        boolean play = autoPlay == null || autoPlay.booleanValue();
        boolean isLive = Boolean.TRUE.equals(call.argument("isLive"));
        List subtitles = call.argument("subtitles");
        Number fps = call.argument("contentFps");
        // The pre-increment gives this request an id greater than that of every earlier open.
        int openId = ++session.currentOpenId;
        // For example, startPosition 90000 gives startMs 90000 and the start flag true, while an
        // absent one gives 0 and false. Subtitles are copied into a new list, and an absent
        // contentFps becomes 0.
        FallbackRequest request = new FallbackRequest(openId, url, headers, startMs, startMs > 0, play, subtitles != null ? new ArrayList(subtitles) : new ArrayList(), fps != null ? fps.floatValue() : 0.0f, result);
        if (session.usingMpv) {
            // The session fields are cleared before the core is released, so the relay's
            // session.player check already drops any event the core sends while shutting down.
            MpvPlayerCore core = session.player;
            session.player = null;
            session.currentPlayer = null;
            session.usingMpv = false;
            if (core != null) {
                MpvPlayerCore.release(core, true, 2);
            }
        }
        // Stored before the runnable runs, so work it starts can find this request on the session.
        session.pendingRequest = request;
        new OpenMediaRunnable(request, session, session.activity, url, headers, startMs, play, isLive).run();
    }

    void setSubtitleStyle(MethodCall call, MethodChannel.Result result) {
        MapViewHost host = session.exoHost;
        // Without a host the style is dropped, but the call still succeeds.
        if (host != null) {
            // Lenient reads: a missing or wrongly typed argument takes its default, such as font
            // size 38 and position 100, instead of failing the call.
            new SubtitleStyleUpdater(string(call, "textColor", "#FFFFFF"), number(call, "bgOpacity", 0).intValue(), string(call, "bgColor", "#000000"),
                    string(call, "outlineColor", "#000000"), number(call, "borderSize", 0).floatValue(), Boolean.TRUE.equals(call.argument("bold")),
                    Boolean.TRUE.equals(call.argument("italic")), host, number(call, "fontSize", 38).floatValue(), number(call, "position", 100).intValue(),
                    Boolean.TRUE.equals(call.argument("anchorToScreen"))).run();
        }
        result.success(null);
    }

    void setSubtitleDimensions(MethodCall call, MethodChannel.Result result) {
        MapViewHost host = session.exoHost;
        if (host != null) {
            new DispatchRunnable(host, dimensions(call.argument("primary")), dimensions(call.argument("secondary")), 5).run();
        }
        result.success(null);
    }

    static SubtitleDimensions dimensions(Object value) {
        // A non-map gives null. Inside a map, a missing or non-numeric side becomes 0, so {width:
        // 1920} gives 1920 by 0.
        if (!(value instanceof Map)) {
            return null;
        }
        Map map = (Map) value;
        Object width = map.get("width");
        Object height = map.get("height");
        return new SubtitleDimensions(width instanceof Number ? ((Number) width).intValue() : 0, height instanceof Number ? ((Number) height).intValue() : 0);
    }

    /**
     * Strict form: a missing key throws IllegalArgumentException with the message "<key> is
     * required".
     */
    static Number number(MethodCall call, String key) {
        Number value = call.argument(key);
        if (value == null) {
            throw new IllegalArgumentException(key + " is required");
        }
        return value;
    }

    static Number number(MethodCall call, String key, Number fallback) {
        Object value = call.argument(key);
        return value instanceof Number ? (Number) value : fallback;
    }

    static String string(MethodCall call, String key, String fallback) {
        Object value = call.argument(key);
        return value instanceof String ? (String) value : fallback;
    }
}
