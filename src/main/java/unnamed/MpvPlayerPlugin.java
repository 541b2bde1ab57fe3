/*
 * Bridges a Flutter method channel to an mpv player core and pushes the core's events back to Dart
 * on a raw binary-messenger channel. Engine attach installs the method handler, a reply-only
 * handler for the event channel and the memory-trim callbacks; engine detach removes them and
 * releases any current core. coreInit, dispose and trimMemory are answered at any time, but every
 * other method needs a current, initialized core. coreInit passes its call to prepareCore through
 * pendingInitCall, which is cleared as soon as CoreInitTask.invoke returns, so prepareCore only
 * sees the options if it runs before then. Core events come in through send and sendProperty and
 * are posted to the main looper before they are sent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The mpv player plugin: method calls on {@link #CHANNEL} reach the core's job classes, and the
 * core's events go to Dart on {@link #EVENTS} as maps {"event": name, ...}.
 */
public class MpvPlayerPlugin extends MpvContext implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, EventSink {
    /**
     * Method channel name; the Dart side must use the same string.
     */
    public static final String CHANNEL = "com.beldevex.plezy/mpv_player";
    /**
     * Event channel name; events are written directly to the messenger as success envelopes of
     * MethodCallCodec.INSTANCE, not through an EventChannel object.
     */
    public static final String EVENTS = "com.beldevex.plezy/mpv_player/events";

    /**
     * emit posts every event send here, so the messenger is only used on the main thread whatever
     * thread the core calls send from.
     */
    public final Handler main = new Handler(Looper.getMainLooper());
    public MethodChannel channel;
    /**
     * Set on engine attach; while it is null, emit drops events.
     */
    public BinaryMessenger messenger;
    /**
     * Registered on the application context at attach and unregistered at detach; trimMemory calls
     * from Dart also reach it directly.
     */
    public MemoryTrimCallbacks memoryTrim;
    /** Options of the init being started, applied by the core loader. */
    public MethodCall pendingInitCall;

    public MpvPlayerPlugin() {
        super("MpvPlayerPlugin", false);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
        detachedContext = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        // Dart's listen and cancel of the event stream are answered; events are sent either way.
        binding.getBinaryMessenger().setMessageHandler(EVENTS, (message, reply) -> reply.reply(MethodCallCodec.INSTANCE.encodeSuccessEnvelope(null)));
        memoryTrim = new MemoryTrimCallbacks(this);
        binding.getApplicationContext().registerComponentCallbacks(memoryTrim);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        binding.getBinaryMessenger().setMessageHandler(EVENTS, null);
        binding.getApplicationContext().unregisterComponentCallbacks(memoryTrim);
        // Reads core once into a local so the null check and the release act on the same instance.
        MpvPlayerCore current = core;
        if (current != null) {
            MpvPlayerCore.release(current, true, 3);
            core = null;
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        attachedContext = binding.getActivity();
        detached = false;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Both config-change detach and full detach set this flag, so activity() returns null
        // until the next attach.
        detached = true;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // A reattach after a config change takes the same path as a fresh attach: the new activity
        // replaces attachedContext and detached is cleared.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        detached = true;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method.equals("coreInit")) {
            coreInit(call, result);
            return;
        }
        if (method.equals("dispose")) {
            // A missing instanceId gives DisposeTask a null token; force is false unless it is an
            // explicit true.
            Number token = (Number) call.argument("instanceId");
            Boolean force = (Boolean) call.argument("force");
            new DisposeTask(this, token == null ? null : token.longValue(), result, Boolean.TRUE.equals(force)).invoke();
            return;
        }
        if (method.equals("trimMemory")) {
            Number level = (Number) call.argument("level");
            // Without a level argument the trim runs at level 10; the reply is sent right away and
            // does not report anything about the trim.
            memoryTrim.onTrimMemory(level == null ? 10 : level.intValue());
            result.success(null);
            return;
        }
        // Every method past this point needs a core that exists and has finished init; otherwise
        // the reply is the not-initialized error and nothing is sent to mpv.
        MpvPlayerCore current = currentCore();
        if (current == null || !current.initialized) {
            PlayerResultHelper.replyNotInitialized(result);
            return;
        }
        switch (method) {
            case "open":
                open(current, call, result);
                return;
            case "play":
            case "pause":
                // play and pause share one call, and the paused flag is true only for pause.
                current.setPaused(method.equals("pause"), new FlutterResultCallback(result, 1));
                return;
            case "stop":
                command(current, new String[]{"stop"}, result);
                return;
            case "seek": {
                Number position = (Number) call.argument("position");
                String mode = call.argument("mode");
                if (position == null) {
                    result.error("INVALID_ARGUMENT", "position is required", null);
                    return;
                }
                // The position is sent as double text and the mode defaults to absolute, e.g.
                // {position: 12} becomes seek 12.0 absolute.
                command(current, new String[]{"seek", String.valueOf(position.doubleValue()), mode == null ? "absolute" : mode}, result);
                return;
            }
            case "setSpeed":
                setProperty(current, "speed", call.argument("speed"), result);
                return;
            case "setVolume":
                setProperty(current, "volume", call.argument("volume"), result);
                return;
            case "setAudioTrack":
                setProperty(current, "aid", call.argument("id"), result);
                return;
            case "setSubtitleTrack":
                setProperty(current, "sid", call.argument("id"), result);
                return;
            case "setAudioPassthrough": {
                boolean enabled = Boolean.TRUE.equals(call.argument("enabled"));
                String codecs = call.argument("codecs");
                // When enabled, the codec list from Dart is used, or the default list if none is
                // given; when disabled, the property is set to an empty string.
                setProperty(current, "audio-spdif", enabled ? (codecs == null ? "ac3,eac3,dts,dts-hd,truehd" : codecs) : "", result);
                return;
            }
            case "setAudioNormalization": {
                boolean enabled = Boolean.TRUE.equals(call.argument("enabled"));
                // Enabling sets a loudnorm lavfi chain as the audio filter; disabling sets af to
                // an empty string.
                setProperty(current, "af", enabled ? "lavfi=[loudnorm=I=-16:TP=-1.5:LRA=11]" : "", result);
                return;
            }
            case "setDemuxerCache": {
                Number maxBytes = (Number) call.argument("maxBytes");
                Number maxBackBytes = (Number) call.argument("maxBackBytes");
                // LinkedHashMap keeps the two keys in insertion order; if both arguments are
                // absent, the empty map is still passed to setProperties.
                LinkedHashMap<String, String> values = new LinkedHashMap<>();
                if (maxBytes != null) {
                    values.put("demuxer-max-bytes", String.valueOf(maxBytes.longValue()));
                }
                if (maxBackBytes != null) {
                    values.put("demuxer-max-back-bytes", String.valueOf(maxBackBytes.longValue()));
                }
                current.setProperties(values, new PropertyRejectionHandler(current, this, result, "demuxer cache"));
                return;
            }
            case "addSubtitle": {
                String url = call.argument("url");
                String title = call.argument("title");
                String language = call.argument("language");
                // select defaults to true, and only an explicit false gives the auto flag.
                boolean select = !Boolean.FALSE.equals(call.argument("select"));
                // Builds sub-add url flag title [language] with a missing url sent as an empty
                // string and a missing title as External, e.g. {url: u} gives sub-add u select
                // External.
                List<String> args = new ArrayList<>(List.of("sub-add", url == null ? "" : url, select ? "select" : "auto", title == null ? "External" : title));
                if (language != null) {
                    args.add(language);
                }
                command(current, args.toArray(new String[0]), result);
                return;
            }
            case "setProperty": {
                String name = call.argument("name");
                Object value = call.argument("value");
                if (name == null || value == null) {
                    result.error("INVALID_ARGUMENT", "name and value are required", null);
                    return;
                }
                // Unlike the setProperty helper, the value is always stringified here, so a
                // Boolean true is sent as "true" rather than "yes".
                current.setProperty(name, String.valueOf(value), new MpvConfigFunction(current, this, result, name));
                return;
            }
            case "getProperty": {
                String name = call.argument("name");
                if (name == null) {
                    result.error("INVALID_ARGUMENT", "name is required", null);
                    return;
                }
                current.getProperty(name, new ActivityCallback(new MpvQueryReply(initGeneration, this, current, result, 1), 3, current));
                return;
            }
            case "command": {
                List<?> args = call.argument("args");
                if (args == null || args.isEmpty()) {
                    result.error("INVALID_ARGUMENT", "args are required", null);
                    return;
                }
                // Each argument becomes text through String.valueOf, so a Dart number 5 arrives as
                // "5" and a null element as "null".
                String[] values = new String[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = String.valueOf(args.get(i));
                }
                command(current, values, result);
                return;
            }
            case "setLogLevel": {
                String level = call.argument("level");
                current.setLogLevel(level == null ? "warn" : level, new ActivityCallback(result, 5, this));
                return;
            }
            case "getStats":
                current.stats(new MpvQueryReply(initGeneration, this, current, result, 0));
                return;
            case "attachSurface":
                attachSurface(current, call, result);
                return;
            case "refreshVideoOutput":
                // Uses whatever surface attachSurface last set; if none is set, refresh replies
                // NO_SURFACE.
                refresh(current, current.videoSurface, "refreshVideoOutput", result);
                return;
            case "updateFrame":
                new MpvCoreTask(current, 0).invoke();
                // The reply is sent right after invoke and carries no result from the task.
                result.success(null);
                return;
            case "setFrameRate": {
                Number fps = (Number) call.argument("fps");
                // A missing fps is passed as 0.0; the reply is the rate that surfaceRate reports
                // as applied after the call, widened to a double.
                current.surfaceRate.setContentRate(fps == null ? 0.0F : fps.floatValue());
                result.success((double) current.surfaceRate.appliedRate);
                return;
            }
            case "audioFocus":
                // gained true selects task kind 3, and anything else selects kind 2.
                new MpvCoreTask(current, Boolean.TRUE.equals(call.argument("gained")) ? 3 : 2).invoke();
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    /** Creates and initialises a core (CoreInitTask); the reply comes when init ends or times out. */
    public final void coreInit(MethodCall call, MethodChannel.Result result) {
        // Without a context the init fails at once, before any init id is registered.
        Context context = currentContext();
        if (context == null) {
            result.error("INIT_FAILED", "No context", null);
            return;
        }
        Boolean hardwareDecoding = call.argument("hardwareDecoding");
        Number factor = (Number) call.argument("factor");
        String configDir = call.argument("configDir");
        // The result is registered with the init id before the task starts; the reply is sent
        // later, when init ends or times out, not by this method.
        int initId = registerInit(result);
        // pendingInitCall is non-null only while the invoke below runs, and that is when
        // prepareCore can read it.
        pendingInitCall = call;
        // Hardware decoding is on unless it is an explicit false, and the factor defaults to 1.0.
        new CoreInitTask(this, initId, context, !Boolean.FALSE.equals(hardwareDecoding),
                factor == null ? 1.0F : factor.floatValue(), configDir, call).invoke();
        pendingInitCall = null;
    }

    /** Applies the init call's options to the new core before its native init. */
    @Override
    public void prepareCore(MpvPlayerCore created) {
        // The event sink is set even when there is no pending call, so each created core reports
        // to this plugin.
        created.eventSink = this;
        MethodCall call = pendingInitCall;
        if (call == null) {
            return;
        }
        String logLevel = call.argument("logLevel");
        if (logLevel != null) {
            created.logLevel = logLevel;
        }
        Object fps = call.argument("displayFps");
        if (fps != null) {
            // displayFps is kept as text, e.g. 59.94 becomes "59.94".
            created.displayFps = String.valueOf(fps);
        }
        Number maxBytes = (Number) call.argument("demuxerMaxBytes");
        Number maxBackBytes = (Number) call.argument("demuxerMaxBackBytes");
        // One of the two cache sizes is enough and the other takes the core default, e.g. only
        // demuxerMaxBytes 50000000 gives that value together with DEFAULTS.demuxerMaxBackBytes.
        if (maxBytes != null || maxBackBytes != null) {
            created.playbackCallback = new PlaybackCallback(
                    maxBytes != null ? maxBytes.longValue() : MpvPlayerCore.DEFAULTS.demuxerMaxBytes,
                    maxBackBytes != null ? maxBackBytes.longValue() : MpvPlayerCore.DEFAULTS.demuxerMaxBackBytes);
        }
        Map<?, ?> options = call.argument("options");
        if (options != null) {
            for (Map.Entry<?, ?> option : options.entrySet()) {
                // Keys and values are stringified; a later entry with the same key text overwrites
                // an earlier one.
                created.options.put(String.valueOf(option.getKey()), String.valueOf(option.getValue()));
            }
        }
    }

    /** loadfile with the per-file options; the reply carries the playlist entry id. */
    final void open(MpvPlayerCore current, MethodCall call, MethodChannel.Result result) {
        String url = call.argument("url");
        if (url == null || url.isEmpty()) {
            result.error("INVALID_ARGUMENT", "url is required", null);
            return;
        }
        Map<?, ?> options = call.argument("options");
        // Joins the options as comma-separated key=value pairs in map order, e.g. {start: 30, aid:
        // 2} gives start=30,aid=2; keys and values are appended as they are.
        StringBuilder joined = new StringBuilder();
        if (options != null) {
            for (Map.Entry<?, ?> option : options.entrySet()) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(option.getKey()).append('=').append(option.getValue());
            }
        }
        Boolean startPaused = call.argument("startPaused");
        // startPaused is applied before loadfile, and with a null callback its outcome is not
        // reported.
        if (startPaused != null) {
            current.setPaused(startPaused, null);
        }
        // With options, loadfile gets index -1 followed by the options string; without options,
        // only the url and replace are sent.
        String[] args = joined.length() > 0
                ? new String[]{"loadfile", url, "replace", "-1", joined.toString()}
                : new String[]{"loadfile", url, "replace"};
        command(current, args, result);
    }

    /** A raw command; replies {"playlistEntryId": id}, null, or COMMAND_FAILED. */
    final void command(MpvPlayerCore current, String[] args, MethodChannel.Result result) {
        // The args are copied into a new list for the callback, so later changes to the array do
        // not reach it.
        current.command(args, new ActivityCallback(result, 6, new ArrayList<>(List.of(args))));
    }

    final void setProperty(MpvPlayerCore current, String name, Object value, MethodChannel.Result result) {
        if (value == null) {
            result.error("INVALID_ARGUMENT", name + " needs a value", null);
            return;
        }
        // Booleans become yes or no, and anything else goes through String.valueOf, e.g. volume 80
        // as "80" and speed 1.5 as "1.5".
        String text = value instanceof Boolean ? ((Boolean) value ? "yes" : "no") : String.valueOf(value);
        current.setProperty(name, text, new PropertyRejectionHandler(current, this, result, name));
    }

    /**
     * Attaches a video surface of the given size (a new one over a SurfaceTexture) through the
     * core's video output refresh; replies whether it is attached.
     */
    final void attachSurface(MpvPlayerCore current, MethodCall call, MethodChannel.Result result) {
        Number width = (Number) call.argument("width");
        Number height = (Number) call.argument("height");
        // A missing width or height defaults to 1920 by 1080; the int casts apply to the buffer
        // and display size, while the target size keeps the long value.
        long w = width == null ? 1920L : width.longValue();
        long h = height == null ? 1080L : height.longValue();
        // Each call makes a new SurfaceTexture with texture name 0; the Surface over it becomes
        // both the core's video surface and the frame-rate helper's surface.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize((int) w, (int) h);
        Surface surface = new Surface(texture);
        current.displayWidth = (int) w;
        current.displayHeight = (int) h;
        current.targetWidth = w;
        current.targetHeight = h;
        current.videoSurface = surface;
        current.surfaceRate.surface = surface;
        refresh(current, surface, "attachSurface", result);
    }

    final void refresh(MpvPlayerCore current, Surface surface, String reason, MethodChannel.Result result) {
        if (surface == null) {
            result.error("NO_SURFACE", "No video surface attached", null);
            return;
        }
        // The reply is sent from the refresh's completion callback with its attached flag, so the
        // Dart call completes only when the refresh ends.
        MpvCoreStepsKt.launchRefresh(current, surface, reason, attached -> {
            result.success(attached);
            return Unit.INSTANCE;
        });
    }

    // ---- EventSink ----

    @Override
    public void send(String event, Map payload) {
        // The data key is added only when a payload is given, e.g. send("end-file", null) gives
        // {event: end-file}.
        LinkedHashMap<String, Object> message = new LinkedHashMap<>();
        message.put("event", event);
        if (payload != null) {
            message.put("data", payload);
        }
        emit(message);
    }

    @Override
    public void sendProperty(String name, Object value, String format) {
        // Property changes are flat: name, value and format sit next to the event key, not under
        // data.
        LinkedHashMap<String, Object> message = new LinkedHashMap<>();
        message.put("event", "property-change");
        message.put("name", name);
        message.put("value", value);
        message.put("format", format);
        emit(message);
    }

    final void emit(Map<String, Object> message) {
        // The messenger is read once, so the posted lambda uses the one seen when emit was called.
        BinaryMessenger target = messenger;
        if (target == null) {
            return;
        }
        main.post(() -> target.send(EVENTS, MethodCallCodec.INSTANCE.encodeSuccessEnvelope(message), null));
    }

    /** The activity the plugin is attached to, or null. */
    public final Activity activity() {
        // Returns null between an activity detach and the next attach, even though attachedContext
        // still holds the old activity.
        return detached ? null : (Activity) attachedContext;
    }
}
