/*
 * Runs an ExoPlayer engine for one activity and mirrors its state to a PlaybackSession as
 * mpv-style properties and events such as time-pos, pause, track-list, file-loaded and end-file.
 * The constructor wires the engine's listeners, the renderers factory, a full-screen video view
 * and a media session whose transport controls go to the session's media commands. prepareEngine
 * starts an open. onPlaybackReady then reads the duration and tracks, starts the position poller
 * and emits file-loaded once per session id. Timers are main-handler callbacks that
 * cancelCallbacks clears, and release frees everything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.chromium.net.CronetEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ExoPlayer host: owns the engine, its listener and watchdogs, the current media with its
 * side-loaded subtitles, and publishes the player's state to the session as mpv-style properties.
 */
public final class MapViewHost implements PlayerLogger, PlaybackSurface {
    /**
     * Sentinel for an unknown time. durationMs starts at it and goes back to it on each prepare,
     * and the duration property is only published when the engine reports another value.
     */
    public static final long TIME_UNSET = -9223372036854775807L;
    /** Finds an HTTP status such as "404" in an error text. */
    public static final DebugFlags httpCodePattern = new DebugFlags("(?:HTTP|[Rr]esponse code:?)\\s*(\\d{3})");
    /**
     * Static, so one engine and one unavailability flag are shared by every host in the process.
     */
    public static CronetEngine cronetEngine;
    public static boolean cronetUnavailable;

    public final Context context;
    public final Activity activity;
    /**
     * The methods that publish properties or events check this for null before using it.
     */
    public final PlaybackSession session;
    /**
     * Bound to the main looper. The poller, the watchdog and stall timers, posted state refreshes
     * and the media-session callbacks all run on the main thread through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to null by release. Methods copy it into a local and check that local for null before
     * calling the engine.
     */
    public ExoPlayerEngine engine;
    public boolean initialized;
    /**
     * Set only by release. The poller, seekTo, setSpeed, reloadSource and fallbackToMpv return
     * early once it is true.
     */
    public boolean released;
    public boolean attached = true;
    public boolean playbackActive;
    /** Whether the video surface exists; set when it is created. */
    public boolean surfaceReady;

    /**
     * The id of the current open. fallbackToMpv and reportError drop calls made with any other id,
     * and prepareEngine stamps it on the engine.
     */
    public int currentSessionId;
    public String currentUrl;
    public Map currentHeaders;
    public boolean currentIsLive;
    public long startPositionMs;
    public boolean autoPlayEnabled;
    public float contentFps;
    public long openStartMs;
    public String openError;
    public Object pendingPlayRequest;
    public Long pendingSeek;
    public boolean seekPending;
    public boolean ended;
    public Object pendingState;
    public boolean reloadSuppressed;
    public long durationMs = TIME_UNSET;
    public long lastPositionMs;
    public long bufferedMs;
    public long bufferedDurationMs;
    public long pendingRestorePositionMs;
    public Boolean expectedPlayWhenReady;
    public Integer eofReportedSessionId;
    public boolean eofSuppressed;
    public boolean sourceReady;
    public boolean mediaLoaded;
    public Object mediaItem;
    public Object drmSession;
    public Object fallback;
    public boolean shouldRetry;
    public int errorCount;
    public int retryCount;
    public int lastErrorCode = -1;
    public String lastError;
    public String lastState;
    public boolean hasAudio;
    public boolean hasVideo;
    public boolean hasError;
    public boolean hasSubtitles;
    public boolean isBuffering;
    public boolean isSeeking;
    public Object stateToken;

    public final ArrayList subtitleTracks = new ArrayList();
    public final ArrayList subtitleUrls = new ArrayList();
    public final ArrayList containerUrls = new ArrayList();
    public final ArrayList audioTracks = new ArrayList();
    public final ArrayList videoTracks = new ArrayList();
    public final ArrayList audioFormats = new ArrayList();
    public final ArrayList videoFormats = new ArrayList();
    public List trackTypes = ListConstants.EMPTY;
    /** Audio groups by track id, for audio track choice. */
    public final Map audioTrackGroups = new LinkedHashMap();
    /** Text groups by track id, for subtitle track choice. */
    public Map trackGroups = new LinkedHashMap();
    public Object trackSelections;
    public int selectedTrack;
    public String selectedAudio;
    public String selectedVideo;
    public String selectedSubtitle;
    public String selectedAudioTrackId;
    public Object subtitleLoader;
    public TrackFormat textFormat;
    public Object videoSurface;

    public TrackFormat videoFormat;
    public String videoDecoderName;
    public String audioDecoderName;
    public AudioOutputFormat audioOutputFormat;
    public boolean audioInfoRequested;
    public String lastSinkError;
    /**
     * Audio-sink recoveries made in this open. tryRecover allows one, and resetAudioState sets it
     * back to 0.
     */
    public Integer audioRecoveryAttempts = 0;
    public String audioRecoveryLastAction;
    public String audioRecoveryLastReason;
    /**
     * MIME types whose direct output the renderers factory's sink filter refuses. tryAudioFallback
     * adds to it, and a repeated type is stored once.
     */
    public final LinkedHashSet directOutputBlockedMimes = new LinkedHashSet();
    /**
     * tryAudioFallback acts only while this is TRUE and sets it to FALSE, so each enablement
     * allows one passthrough fallback.
     */
    public Boolean passthroughEnabled = Boolean.FALSE;
    public Boolean audioNormalizationEnabled = Boolean.FALSE;
    public final AudioNormalizer audioNormalizer;
    public boolean downmixEnabled;
    public int centerBoostDb;
    public boolean normalizeDownmix;
    public Object audioConfig;
    public PlayerRenderersFactory channelMixer;
    public boolean streaming;
    public String lastPath;
    public Boolean tunneledPlayback = Boolean.FALSE;
    public boolean tunneling;
    public boolean tunnelingDisabled;
    public boolean tunnelingGuardLogged;
    public boolean sessionTunneling;
    public boolean userTunneling;
    public Integer bufferTargetBytes;
    public BufferConfig bufferConfig;
    /**
     * Changed only by setDvConversionMode. resolveDvPlaybackInfo reports "native" for DISABLED and
     * "converted" for every other mode, AUTO included.
     */
    public DvConversionMode dvConversionMode = DvConversionMode.AUTO;
    public DvConversionMode dvConversionDebugMode;
    public DvConfig dvConfig;
    public DvConfig fallbackDvConfig;
    public DvPlaybackInfo lastDvPlaybackInfo;
    public boolean dvNativeLogged;

    public boolean renderStarted;
    public boolean frameRendered;
    public boolean firstFrameRendered;
    public long lastFrameTimeMs;
    public int droppedFrames;
    public float reportedFps = -1.0f;
    public float detectedFps;
    public long frameCounter;
    public long[] frameTimesUs = new long[16];
    public int intervalSampleCount;
    public final AtomicLong subtitleOffsetUs = new AtomicLong();
    /** Extra video latency in frames for ASS timing, -2..2, kept in preferences. */
    public int latencyOffsetFrames;
    public OffsetCalibrator offsetCalibrator;
    public SurfaceView surfaceView;

    public long lastStateChangeMs;
    public RenderWatchdog decoderWatchdog;
    public DecoderHangCheck decoderHangCheck;
    public ResumeStallCheck resumeStallCheck;
    public StallRecoveryTask stallRecoveryInFlight;
    public int recoveryCount;
    public boolean recoveryCapLogged;
    public Integer resumeStallRecoveries = 0;
    public int stallBaselineFrames;
    public long stallBaselinePositionMs;
    public int stallCheckState;
    public int stallCount;
    public long stallStartMs;
    public int watchdogToken;
    public boolean watchdogActive;
    public long lastProgressTime;
    public long lastProgressPosition;
    public ReadyState readyState;

    public View videoView;
    public AspectRatioFrameLayout aspectLayout = new AspectRatioFrameLayout();
    public float displayScale = 1.0f;
    public int[] lastPadding;
    public SubtitleOverlay overlay = new SubtitleOverlay();
    public SubtitleView primarySubtitles = new SubtitleView();
    public SubtitleView secondarySubtitles = new SubtitleView();
    public SubtitleTextRenderer subtitleView = new SubtitleTextRenderer();
    public ViewGroup textSubtitleView;
    public ViewGroup bitmapSubtitleView;
    public VideoSize renderSize;
    public VideoSize lastVideoSize;
    public FrameSource frameSource;
    public SubtitleRenderer subtitleRenderer;
    public List currentCues = new ArrayList();
    public int subtitlePosition = 100;
    public float subtitleFontSize = 38.0f;
    public boolean subtitlesAnchoredToScreen;
    public HeaderSource headerSource = new OpusPageWriter();
    public RenderersHolder renderersFactory = new RenderersHolder();

    /**
     * The session id that file-loaded was last emitted for. It starts at -1, so with
     * currentSessionId still at its default 0 the first ready call emits.
     */
    int loadedSessionId = -1;

    /** The player's media session; its transport controls go to Dart as the session's commands. */
    public final MediaSession mediaSession;
    /**
     * Each transport control is forwarded unchanged to the session's media commands; seek
     * positions stay in milliseconds and speeds are passed as given.
     */
    public final MediaSession.Callback mediaSessionCallback = new MediaSession.Callback() {
        @Override
        public void onPlay() {
            session.mediaCommands.play();
        }

        @Override
        public void onPause() {
            session.mediaCommands.pause();
        }

        @Override
        public void onStop() {
            session.mediaCommands.stop();
        }

        @Override
        public void onSkipToPrevious() {
            session.mediaCommands.previous();
        }

        @Override
        public void onSkipToNext() {
            session.mediaCommands.next();
        }

        @Override
        public void onRewind() {
            session.mediaCommands.skipBackward();
        }

        @Override
        public void onFastForward() {
            session.mediaCommands.skipForward();
        }

        @Override
        public void onSeekTo(long positionMs) {
            session.mediaCommands.seek(positionMs);
        }

        @Override
        public void onSetPlaybackSpeed(float speed) {
            session.mediaCommands.setSpeed(speed);
        }
    };

    /** Publishes time-pos while playing, twice a second. */
    public final Runnable positionPoller = new Runnable() {
        @Override
        public void run() {
            // The engine is read once so that the null check and the calls below use the same
            // instance.
            ExoPlayerEngine e = engine;
            if (released || e == null) {
                return;
            }
            lastPositionMs = e.getCurrentPosition();
            if (session != null) {
                // Milliseconds become seconds: 12340 ms is published as 12.34.
                session.updateProperty(lastPositionMs / 1000.0d, "time-pos");
            }
            // The chain reposts itself only while the engine is playing. After a pause it stops,
            // and onPlaybackReady starts it again.
            if (e.isPlaying()) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public MapViewHost(Context context, Activity activity, PlaybackSession session) {
        this.context = context;
        this.activity = activity;
        this.session = session;
        // The engine is built on the main looper, and its analytics listener and frame-metadata
        // listener are attached before anything else uses it.
        this.engine = new ExoPlayerEngine(context, Looper.getMainLooper());
        this.engine.analytics.listeners.add(new PlayerEventListener(this));
        this.engine.setVideoFrameMetadataListener(new FrameRateDetector(this));
        // Mode 0 opens the preferences privately. A missing key gives 0 frames of extra latency.
        this.latencyOffsetFrames = context.getSharedPreferences("plezy_ass_calibration", 0).getInt("video_latency_frames", 0);
        // The renderers factory holds the stereo downmix matrices and the direct-output filter.
        PlayerRenderersFactory factory = new PlayerRenderersFactory(context);
        factory.analyticsListener = this;
        factory.textOutput = this;
        // The filter reads the blocked set each time it is asked, so MIME types that
        // tryAudioFallback adds take effect on the next reload without building a new factory. Any
        // format that is not a TrackFormat is never blocked.
        factory.audioSink = format -> format instanceof TrackFormat && directOutputBlockedMimes.contains(((TrackFormat) format).sampleMimeType);
        this.channelMixer = factory;
        // The normalizer's log output is routed into this host's log method.
        this.audioNormalizer = new AudioNormalizer(new MpvLogCallback(3, this, MapViewHost.class, "log", "log(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0));
        // The video view sits in the activity's content; its laid-out size places the subtitles.
        FrameLayout view = new FrameLayout(activity);
        // The container fills the activity's content area, and the surface view is placed inside
        // it.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.videoView = view;
        this.surfaceView = new SurfaceView(activity);
        view.addView(this.surfaceView);
        this.frameSource = new FrameSource();
        this.mediaSession = new MediaSession(activity, "ExoPlayer");
        // Passing the handler makes the media session deliver its callbacks on the main thread.
        this.mediaSession.setCallback(mediaSessionCallback, handler);
        this.mediaSession.setActive(true);
        // Set last, so isActive reports false until construction has finished.
        this.initialized = true;
    }

    @Override
    public void log(String level, String tag, String message) {
        // "error", "warn" and "info" map to their log priorities. Anything else, including "debug"
        // or null, logs at DEBUG.
        int priority = "error".equals(level) ? Log.ERROR : "warn".equals(level) ? Log.WARN : "info".equals(level) ? Log.INFO : Log.DEBUG;
        // Every line goes out under one tag with the caller's tag in brackets: log("warn",
        // "reload", "x") prints "[reload] x" at WARN.
        Log.println(priority, "ExoPlayerCore", "[" + tag + "] " + message);
    }

    public static Integer sessionIdOf(EventTime eventTime) {
        // A null event time gives a null id instead of throwing.
        return eventTime != null ? eventTime.sessionId : null;
    }

    /** Gives the engine the URL and the side-loaded subtitles, starting at the given position. */
    public void prepareEngine(ExoPlayerEngine engine, String url, long startPositionMs) {
        // The engine is stamped with the open's id before it gets the media item.
        engine.sessionId = currentSessionId;
        ArrayList<SubtitleConfig> configs = new ArrayList<>();
        // Each entry must be a SubtitleConfiguration. Any other element type throws
        // ClassCastException and the media item is not set.
        for (Object track : subtitleTracks) {
            configs.add(((SubtitleConfiguration) track).config);
        }
        engine.setMediaItem(url, configs, startPositionMs);
        // Until the engine reports progress, the start position counts as the last known position,
        // and the duration stays unknown until the engine is ready.
        lastPositionMs = startPositionMs;
        durationMs = TIME_UNSET;
        playbackActive = true;
    }

    /** Publishes the player's current state as properties. */
    public void refreshState() {
        ExoPlayerEngine e = engine;
        if (e == null || session == null) {
            return;
        }
        // mpv's pause is the inverse of playWhenReady, speed is published as a double and position
        // in seconds.
        session.updateProperty(!e.getPlayWhenReady(), "pause");
        session.updateProperty((double) e.getPlaybackParameters().speed, "speed");
        session.updateProperty(e.getCurrentPosition() / 1000.0d, "time-pos");
    }

    /** Called once the engine is ready: reads duration and tracks, and reports the file as loaded once per open. */
    public void onPlaybackReady() {
        ExoPlayerEngine e = engine;
        if (e == null) {
            return;
        }
        // Both flags are set before tracks are read, so listeners reacting to the track-list
        // update already see a loaded source.
        sourceReady = true;
        mediaLoaded = true;
        durationMs = e.getDuration();
        refreshTracks();
        if (session != null) {
            session.updateProperty(trackList(), "track-list");
            // Later ready calls for the same open only republish track-list and restart the
            // poller. The duration, when known, is published before file-loaded.
            if (loadedSessionId != currentSessionId) {
                loadedSessionId = currentSessionId;
                if (durationMs != TIME_UNSET) {
                    session.updateProperty(durationMs / 1000.0d, "duration");
                }
                session.events.emit("file-loaded", null);
            }
        }
        // Removing before posting keeps a repeated ready call from starting a second polling
        // chain.
        handler.removeCallbacks(positionPoller);
        handler.post(positionPoller);
        // Lays the subtitles out for the video size once the view has been laid out.
        handler.post(new SubtitleLayoutTask(6, this));
    }

    /** Rebuilds the id-to-group maps of audio and text tracks from the engine's tracks. */
    public void refreshTracks() {
        ExoPlayerEngine e = engine;
        // Audio groups are cleared in place because the map is final. Text groups go into a fresh
        // map that is assigned only when the loop ends.
        audioTrackGroups.clear();
        LinkedHashMap text = new LinkedHashMap();
        hasAudio = false;
        hasVideo = false;
        if (e != null) {
            for (TracksGroup key : e.currentTracks().groups) {
                TrackGroup group = key.group;
                // Type 1 is audio, 2 is video and 3 is text; groups of any other type are skipped
                // here.
                if (group.type == 1) {
                    hasAudio = true;
                    audioTrackGroups.put(group.id, group);
                } else if (group.type == 2) {
                    hasVideo = true;
                    // When there are several video groups, the first format of the last one wins.
                    videoFormat = group.formats[0];
                } else if (group.type == 3) {
                    text.put(group.id, group);
                }
            }
        }
        trackGroups = text;
        // Only text groups that the engine reports count. Side-loaded subtitles the engine has not
        // listed yet leave this false. With no engine, all three flags end false.
        hasSubtitles = !text.isEmpty();
    }

    public void notifyTracksChanged() {
        refreshTracks();
        if (session != null) {
            session.updateProperty(trackList(), "track-list");
        }
    }

    List trackList() {
        ArrayList list = new ArrayList();
        ExoPlayerEngine e = engine;
        // With no engine the list is empty, and the side-loaded fallback is not used.
        if (e == null) {
            return list;
        }
        for (TracksGroup key : e.currentTracks().groups) {
            TrackFormat format = key.group.formats[0];
            Map item = new LinkedHashMap();
            item.put("id", key.group.id);
            // Any type other than 1 or 2 is listed as "sub". Title, language and codec come from
            // the group's first format.
            item.put("type", key.group.type == 1 ? "audio" : key.group.type == 2 ? "video" : "sub");
            item.put("selected", key.isSelected());
            item.put("title", format.label);
            item.put("lang", format.language);
            item.put("codec", format.sampleMimeType);
            list.add(item);
        }
        // Before the engine reports tracks, the side-loaded subtitles are listed from their configuration.
        if (list.isEmpty()) {
            for (Object track : subtitleTracks) {
                SubtitleConfig config = ((SubtitleConfiguration) track).config;
                Map item = new LinkedHashMap();
                item.put("id", config.id);
                item.put("type", "sub");
                // Side-loaded entries are always reported as unselected, because the engine has
                // not listed them yet.
                item.put("selected", false);
                item.put("title", config.label);
                item.put("lang", config.language);
                item.put("codec", config.mimeType);
                list.add(item);
            }
        }
        return list;
    }

    public void seekTo(Long positionMs) {
        ExoPlayerEngine e = engine;
        if (e == null || released) {
            return;
        }
        // The published position is the one read back from the engine after the seek, not the
        // requested value.
        e.seekTo(positionMs);
        lastPositionMs = e.getCurrentPosition();
        if (session != null) {
            session.updateProperty(lastPositionMs / 1000.0d, "time-pos");
        }
    }

    /** Sets the speed through the engine and publishes it. */
    public void setSpeed(float speed) {
        ExoPlayerEngine e = engine;
        if (e == null || released) {
            return;
        }
        // Only the speed changes; the engine's current pitch is kept.
        PlaybackParameters parameters = new PlaybackParameters(speed, e.getPlaybackParameters().pitch);
        // Only a changed parameter set is sent. The pending-ack count goes up, the change is
        // posted to the internal player's handler, and the playback info is updated at once. The
        // speed property is published either way.
        if (!e.playbackInfo.playbackParameters.equals(parameters)) {
            e.pendingOperationAcks++;
            e.internalPlayer.handler.obtainMessage(4, parameters).sendToTarget();
            e.updatePlaybackInfo(e.playbackInfo.copyWithPlaybackParameters(parameters), 0, false, 5, TIME_UNSET, -1);
        }
        if (session != null) {
            session.updateProperty((double) speed, "speed");
        }
    }

    public void setResizeMode(int resizeMode) {
        aspectLayout.setResizeMode(resizeMode);
        log("debug", "layout", "Resize mode " + resizeMode);
    }

    public void selectSubtitleTrack(String id) {
        ExoPlayerEngine e = engine;
        if (e == null) {
            return;
        }
        // A null id or one not in the text groups clears every type-3 selection and publishes "no"
        // as sid. A known id selects the first track of its group.
        TrackGroup group = id != null ? (TrackGroup) trackGroups.get(id) : null;
        if (group == null) {
            e.clearType(3);
            selectedSubtitle = null;
        } else {
            e.selectGroup(group, 0);
            selectedSubtitle = id;
        }
        if (session != null) {
            session.updateProperty(selectedSubtitle != null ? selectedSubtitle : "no", "sid");
        }
    }

    public void selectAudioFormat(TrackFormat format) {
        selectedAudio = format.id;
    }

    public static void applyTrackSelection(MapViewHost host, String reason, boolean keepPosition, boolean forceReload, TrackOverride override, Object videoOverride, Boolean playWhenReady, Object textOverride, int defaults) {
        ExoPlayerEngine e = host.engine;
        // The override's track is selected only when both the engine and an override exist. The
        // reason is logged either way.
        if (e != null && override != null) {
            e.selectGroup(override.group, override.trackIndex);
        }
        host.log("debug", "tracks", "Track selection applied: " + reason);
    }

    public boolean setDvConversionMode(String mode) {
        if (mode == null) {
            return false;
        }
        for (DvConversionMode value : DvConversionMode.values()) {
            // Matching ignores case: "auto" selects AUTO. A null or unknown name returns false and
            // leaves the mode as it was.
            if (value.name().equalsIgnoreCase(mode)) {
                dvConversionMode = value;
                log("info", "dv", "DV conversion mode " + value.name());
                return true;
            }
        }
        return false;
    }

    /** Hands the current media to the mpv fallback. */
    public void fallbackToMpv(int sessionId, String url, long positionMs, boolean playWhenReady, String reason) {
        // Calls from an earlier open, or arriving after release, are dropped without logging.
        if (released || sessionId != currentSessionId) {
            return;
        }
        log("warn", "fallback", "Falling back to MPV: " + reason);
        if (session != null) {
            session.startFallback(sessionId, url, positionMs, playWhenReady, reason);
        }
    }

    /** Stops ExoPlayer so mpv can take over the media. */
    public void stopForFallback() {
        // Timers go first so none of them fires against the stopped engine. Then the engine stops
        // and the video view is hidden.
        cancelCallbacks();
        ExoPlayerEngine e = engine;
        if (e != null) {
            e.stopInternal(null);
        }
        playbackActive = false;
        setVisible(false);
    }

    /** Reports an unrecoverable error of the current media to Dart. */
    public void reportError(String message, int sessionId, String code) {
        // An error from an earlier open is ignored. Otherwise end-file is emitted with reason
        // "error", the message and, only when one is given, the code.
        if (sessionId != currentSessionId) {
            return;
        }
        log("error", "player", "Unrecoverable: " + message + (code != null ? " (" + code + ")" : ""));
        hasError = true;
        lastError = message;
        if (session != null) {
            Map data = new LinkedHashMap();
            data.put("reason", "error");
            data.put("error", message);
            if (code != null) {
                data.put("code", code);
            }
            session.events.emit("end-file", data);
        }
    }

    /** Reloads the same source in ExoPlayer at a position. */
    public void reloadSource(int token, String url, long positionMs, boolean playWhenReady, String reason) {
        ExoPlayerEngine e = engine;
        if (e == null || released) {
            return;
        }
        log("warn", "reload", reason + " — reloading at " + positionMs + "ms");
        // prepareEngine resets the duration and sets the last position to the reload point. The
        // engine is then prepared and given the play state.
        prepareEngine(e, url, positionMs);
        e.prepare();
        e.setPlayWhenReady(playWhenReady);
    }

    public void reloadPlayback(String reason) {
        ExoPlayerEngine e = engine;
        if (e == null || currentUrl == null) {
            return;
        }
        // The current position and play state are reused, so a reload resumes where it was, paused
        // or playing. Without an engine or a URL nothing happens.
        reloadSource(currentSessionId, currentUrl, e.getCurrentPosition(), e.getPlayWhenReady(), reason);
    }

    public static void reloadOption$default(MapViewHost host, String option, boolean keepPosition, boolean forceReload, Object a, Object b, Object c, Object d, int defaults) {
        host.log("info", "reload", "Option changed: " + option);
        // Any option change reloads at the current position, using the option name as the reason.
        host.reloadPlayback(option);
    }

    public void applyLiveOption(String option) {
        log("info", "audio", "Applied " + option + " without reload");
    }

    public static void reconfigureOutput(MapViewHost host, String reason, boolean keepPosition, boolean forceReload, Object a, Object b, Object c, Object d, int defaults) {
        host.log("debug", "audio", "Output reconfigured: " + reason);
    }

    public static void stopPlayback(MapViewHost host, String reason, boolean keepPosition, boolean clearMedia, Object a, Object b, Object c, Boolean playWhenReady, int defaults) {
        ExoPlayerEngine e = host.engine;
        if (e != null) {
            e.stopInternal(null);
        }
        host.log("debug", "stop", reason);
    }

    public static void sendStatus(MapViewHost host, String status, boolean a, boolean b, Object c, Object d, Object e, Boolean f, int defaults) {
        host.lastState = status;
        host.log("debug", "status", status);
    }

    public void notifyState(Object detail, String state) {
        lastState = state;
    }

    public static void notifyState(int kind, MapViewHost host, Object token) {
        host.stateToken = token;
    }

    public static void postUpdate(int kind, MapViewHost host, Object detail) {
        // The refresh is posted rather than run, so it happens on the main thread after the
        // current task.
        host.handler.post(host::refreshState);
    }

    public static void applyAudioConfig(int kind, MapViewHost host, Object config) {
        host.audioConfig = config;
    }

    public static void recordDecoder(int kind, MapViewHost host, String decoderName) {
        // Kind 1 is logged under "audio", and any other kind under "video".
        host.log("debug", kind == 1 ? "audio" : "video", "Decoder: " + decoderName);
    }

    public void reportDecoder(String decoderName) {
        // A null decoder name is not published.
        if (session != null && decoderName != null) {
            session.updateProperty(decoderName, "hwdec-current");
        }
    }

    public void afterReload() {
        pendingState = null;
    }

    public void setRunning(boolean running, boolean resetTimers) {
        // With resetTimers, every pending callback is cancelled as well.
        playbackActive = running;
        if (resetTimers) {
            cancelCallbacks();
        }
    }

    public void setStalled(boolean stalled) {
        isBuffering = stalled;
    }

    @Override
    public void setVisible(boolean visible) {
        View view = videoView;
        if (view != null) {
            // GONE takes the view out of layout, not just out of sight.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // True only from the end of the constructor until release.
        return initialized && !released;
    }

    @Override
    public void pause() {
        ExoPlayerEngine e = engine;
        if (e != null) {
            e.setPlayWhenReady(false);
        }
    }

    @Override
    public void dispose() {
        release();
    }

    /** Applies speed and seek position; the window, size, loop and callback have no use for ExoPlayer here. */
    @Override
    public void configure(float speed, long seekMicros, long windowMicros, int width, int height, boolean loop, kotlin.jvm.functions.Function1 onDone) {
        setSpeed(speed);
        // A negative seek skips seeking. Micros become milliseconds by integer division, so 5 000
        // 000 µs seeks to 5000 ms. onDone is invoked at once, on the caller's thread.
        if (seekMicros >= 0) {
            seekTo(seekMicros / 1000L);
        }
        if (onDone != null) {
            onDone.invoke(kotlin.Unit.INSTANCE);
        }
    }

    /** The video surface is ready: the engine is told to render again. */
    public void onSurfaceCreated() {
        surfaceReady = true;
        ExoPlayerEngine e = engine;
        if (e != null) {
            // Also marks the surface ready, so the engine is told to render again once the surface
            // exists.
            e.setActive(true);
        }
    }

    public void startBufferingTimer() {
        // Cancelling first raises the token, so a timer posted earlier carries an older value than
        // the one posted here.
        cancelBufferingTimer();
        watchdogActive = true;
        lastProgressTime = System.currentTimeMillis();
        ExoPlayerEngine e = engine;
        lastProgressPosition = e != null ? e.getCurrentPosition() : 0L;
        // The runnable captures the token as it is now. It is never removed from the handler;
        // raising the token is the only way a later cancel affects it.
        handler.postDelayed(new TaskRunnable2(watchdogToken, this), 2000L);
    }

    public void cancelBufferingTimer() {
        watchdogActive = false;
        // Nothing is removed from the handler here; the token change is the whole cancel.
        watchdogToken++;
    }

    public void stopWatchdog() {
        RenderWatchdog watchdog = decoderWatchdog;
        if (watchdog != null) {
            // After the first call the field is null, so a second call only clears it again.
            handler.removeCallbacks(watchdog);
        }
        decoderWatchdog = null;
    }

    public void cancelDecoderHangCheck() {
        DecoderHangCheck check = decoderHangCheck;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        decoderHangCheck = null;
    }

    public void cancelResumeStallCheck() {
        ResumeStallCheck check = resumeStallCheck;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        resumeStallCheck = null;
        // The stall-check state goes back to 0 along with the callback.
        stallCheckState = 0;
    }

    /**
     * Clears the decoder watchdog, the hang check, the resume-stall check, the buffering timer,
     * the poller and any stall recovery in flight, so no timer outlives a stop, a reset or
     * release.
     */
    public void cancelCallbacks() {
        stopWatchdog();
        cancelDecoderHangCheck();
        cancelResumeStallCheck();
        cancelBufferingTimer();
        handler.removeCallbacks(positionPoller);
        StallRecoveryTask recovery = stallRecoveryInFlight;
        if (recovery != null) {
            handler.removeCallbacks(recovery);
        }
        stallRecoveryInFlight = null;
    }

    public void prepareStop() {
        pendingPlayRequest = null;
        expectedPlayWhenReady = null;
        pendingRestorePositionMs = 0L;
    }

    public void clearOverlays() {
        currentCues.clear();
        SubtitleOverlay o = overlay;
        if (o != null) {
            o.refresh();
        }
    }

    public void resetState() {
        mediaLoaded = false;
        sourceReady = false;
        renderStarted = false;
        frameRendered = false;
    }

    /**
     * Each call publishes the pause state and emits end-file with reason "stop"; clearPosition
     * also resets the last position to 0.
     */
    public void applyStopState(boolean playing, boolean clearPosition) {
        playbackActive = playing;
        if (clearPosition) {
            lastPositionMs = 0L;
        }
        if (session != null) {
            session.updateProperty(!playing, "pause");
            session.events.emit("end-file", Collections.singletonMap("reason", "stop"));
        }
    }

    public void resetPlaybackFlags(boolean playing, boolean stalled) {
        isBuffering = false;
        isSeeking = false;
    }

    public void resetRenderers() {
        renderStarted = false;
        frameRendered = false;
    }

    public void resetVideoState() {
        videoFormat = null;
        videoDecoderName = null;
        cancelCallbacks();
    }

    public void resetAudioState() {
        audioDecoderName = null;
        audioOutputFormat = null;
        lastSinkError = null;
        audioRecoveryAttempts = 0;
    }

    public void resetTrackState() {
        audioTrackGroups.clear();
        selectedAudioTrackId = null;
    }

    public long currentPositionMs() {
        ExoPlayerEngine e = engine;
        // The larger of the engine's position and the last known one is returned. If the engine
        // reads 0 right after a reload to 90000 ms, 90000 is reported.
        return e != null ? Math.max(e.getCurrentPosition(), lastPositionMs) : lastPositionMs;
    }

    public TrackFormat currentAudioFormat() {
        ExoPlayerEngine e = engine;
        // Without an engine there is no audio format, and null is returned.
        return e != null ? e.audioFormat : null;
    }

    public String currentPath() {
        return currentUrl;
    }

    /** ExoPlayer here has no software decoders to switch to, so the caller goes on to its next step. */
    public boolean trySoftwareDecoder(String reason) {
        log("info", "fallback", "No software decoder to try (" + reason + ")");
        return false;
    }

    public boolean attemptFallback(String reason) {
        return false;
    }

    /** Recovers a failing audio sink once per open by reloading at the current position. */
    public boolean tryRecover(String action, String reason, Object format, boolean sinkError) {
        // Only sink errors, only with a URL and only once per reset. The first sink error raises
        // the count to 1 and reloads; a second returns false until resetAudioState runs.
        if (!sinkError || audioRecoveryAttempts >= 1 || currentUrl == null) {
            return false;
        }
        // The count goes up before the reload, so a failure raised during the reload cannot
        // recover again.
        audioRecoveryAttempts = audioRecoveryAttempts + 1;
        audioRecoveryLastAction = action;
        audioRecoveryLastReason = reason;
        reloadPlayback(action);
        return true;
    }

    /** Turns passthrough off and reloads when a passthrough output failed. */
    public boolean tryAudioFallback(String action, String reason, TrackFormat format, boolean reload) {
        if (!Boolean.TRUE.equals(passthroughEnabled) || currentUrl == null) {
            return false;
        }
        passthroughEnabled = Boolean.FALSE;
        if (format != null && format.sampleMimeType != null) {
            // Blocking the MIME type makes the factory's sink filter refuse direct output for it
            // from now on. It returns true even when no reload is asked for.
            directOutputBlockedMimes.add(format.sampleMimeType);
        }
        audioRecoveryLastAction = action;
        audioRecoveryLastReason = reason;
        if (reload) {
            reloadPlayback(action);
        }
        return true;
    }

    public boolean tryVideoFallback(String reason) {
        return false;
    }

    public void reinitialize(Object reason, String detail) {
        log("info", "audio", "Reinitialize: " + detail);
        reloadPlayback(detail);
    }

    /** An ASS/SSA subtitle file is loaded into the libass session and drawn on the subtitle overlay. */
    public void loadAss(String url, String mimeType) {
        // Only ASS/SSA is handled here; other MIME types return at once.
        if (!"text/x-ssa".equals(mimeType)) {
            return;
        }
        try {
            // The URI's path is read as a local UTF-8 file. When the URI has no path, the raw
            // string is used as the path. A read failure is logged and no renderer is created.
            String path = Uri.parse(url).getPath();
            frameSource.load(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path != null ? path : url)), java.nio.charset.StandardCharsets.UTF_8));
        } catch (Exception e) {
            handleFailure("Failed to load ASS subtitle: " + e.getMessage());
            return;
        }
        // The renderer is created once and added to the video view. Its overlay captures
        // detectedFps as it is at that first load.
        if (subtitleRenderer == null) {
            subtitleRenderer = new SubtitleRenderer(activity);
            subtitleRenderer.getHolder().addCallback(new AssOverlay(subtitleRenderer, frameSource, detectedFps));
            ((ViewGroup) videoView).addView(subtitleRenderer);
        }
    }

    public void handleFailure(String message) {
        log("warn", "subtitles", message);
    }

    public void refreshLayout() {
        VideoSize size = lastVideoSize;
        if (size != null) {
            // Replays the last video size. Before any size has been applied this does nothing.
            applyVideoSize(size.pixelRatio, size.width, size.height);
        }
    }

    /** Keeps the video size and lays the subtitle padding out for it. */
    public void applyVideoSize(float pixelRatio, int width, int height) {
        // VideoSize takes width, height and then pixel ratio, which is not the order of this
        // method's parameters.
        VideoSize size = new VideoSize(width, height, pixelRatio);
        renderSize = size;
        lastVideoSize = size;
        FrameSource source = frameSource;
        if (source != null) {
            // The layout runs at once on the caller's thread, and only when there is a frame
            // source.
            new DispatchRunnable(this, size, source, 4).run();
        }
    }

    public void setCues(List cues) {
        // Passing currentCues itself would have clear() empty the source before addAll, so the
        // copy is skipped in that case.
        if (cues != currentCues) {
            currentCues.clear();
            currentCues.addAll(cues);
        }
        SubtitleTextRenderer view = subtitleView;
        if (view != null) {
            // The view gets the caller's list, not the copy held in currentCues.
            view.setCues(cues);
        }
    }

    public void refreshAudioInfo() {
        audioInfoRequested = false;
    }

    public void enableNormalizer() {
        audioNormalizationEnabled = Boolean.TRUE;
    }

    public void updateDecoderInfo(TrackFormat format, String decoderName) {
        // Only formats with a video/ MIME type replace the stored video format.
        if (format != null && format.sampleMimeType != null && format.sampleMimeType.startsWith("video/")) {
            videoFormat = format;
        }
    }

    /** Describes a PCM output format for logs, with what it is checked for. */
    public String describeSupport(AudioFormat format, String what) {
        return what + ": sampleRate=" + format.sampleRate + ", channels=" + format.channelCount + ", encoding=" + format.encoding;
    }

    public void checkTrueHd(TrackFormat format, String where) {
        log("info", "audio", "TrueHD " + where + ": " + describeFormat(format));
    }

    public String tunnelingStatus(ExoPlayerEngine engine) {
        // A disabled setting wins. A null tunneledPlayback counts as inactive.
        if (tunnelingDisabled) {
            return "disabled";
        }
        return Boolean.TRUE.equals(tunneledPlayback) ? "active" : "inactive";
    }

    public DvPlaybackInfo resolveDvPlaybackInfo(TrackFormat format, String decoderName) {
        // A null or non-Dolby-Vision format gives null and leaves lastDvPlaybackInfo unchanged.
        if (format == null || !isDolbyVision(format)) {
            return null;
        }
        DvPlaybackInfo info = new DvPlaybackInfo(dvProfile(format), dvConversionMode == DvConversionMode.DISABLED ? "native" : "converted", dvConversionMode.name(), decoderName);
        lastDvPlaybackInfo = info;
        return info;
    }

    static boolean isDolbyVision(TrackFormat format) {
        // Dolby Vision is recognised by its MIME type or by a codecs string starting with dvhe or
        // dvh1.
        return "video/dolby-vision".equals(format.sampleMimeType) || (format.codecs != null && (format.codecs.startsWith("dvhe") || format.codecs.startsWith("dvh1")));
    }

    static int dvProfile(TrackFormat format) {
        String codecs = format.codecs;
        if (codecs != null) {
            // The profile is the second dot-separated field: "dvhe.07.06" splits into "dvhe", "07"
            // and "06", and "07" parses to 7. No second field, or one that is not a number, gives
            // -1.
            String[] parts = codecs.split("\\.");
            if (parts.length > 1) {
                try {
                    return Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return -1;
    }

    public static boolean isDvProfile7(TrackFormat format) {
        return isDolbyVision(format) && dvProfile(format) == 7;
    }

    public static String describeDv(TrackFormat format) {
        return "profile " + dvProfile(format) + " (" + format.codecs + ")";
    }

    public static String decoderNameFor(TrackFormat format) {
        return null;
    }

    public static String describeFormat(TrackFormat format) {
        // A null MIME type prints as "null". Each extra is added only when it is set:
        // "video/hevc", codecs "hvc1.2.4", 3840x2160 gives "video/hevc (hvc1.2.4), 3840x2160".
        StringBuilder sb = new StringBuilder(String.valueOf(format.sampleMimeType));
        if (format.codecs != null) {
            sb.append(" (").append(format.codecs).append(')');
        }
        if (format.channelCount > 0) {
            sb.append(", ").append(format.channelCount).append("ch");
        }
        if (format.sampleRate > 0) {
            sb.append(", ").append(format.sampleRate).append("Hz");
        }
        if (format.width > 0 && format.height > 0) {
            sb.append(", ").append(format.width).append('x').append(format.height);
        }
        return sb.toString();
    }

    public static String describeAudioTrack(AudioOutputFormat config) {
        // The channel count is the number of set bits in the channel mask, so a mask with six bits
        // set reports 6 channels.
        return "encoding=" + config.encoding + ", sampleRate=" + config.sampleRate + ", channels=" + Integer.bitCount(config.channelConfig) + ", tunneling=" + config.tunneling + ", offload=" + config.offload;
    }

    public static boolean isSupportedCodec(String mimeType) {
        return CodecSupport.isPassthroughCodec(mimeType);
    }

    /** Guesses a subtitle MIME type from the URL's file extension. */
    public static String mimeTypeFromUrl(String url) {
        // getPath drops the query, and lowercasing makes the extension check ignore case: a path
        // "/subs/Movie.SRT" maps to application/x-subrip.
        String path = Uri.parse(url).getPath();
        String name = (path != null ? path : url).toLowerCase(Locale.ROOT);
        if (name.endsWith(".srt")) {
            return "application/x-subrip";
        }
        if (name.endsWith(".vtt")) {
            return "text/vtt";
        }
        if (name.endsWith(".ttml") || name.endsWith(".dfxp") || name.endsWith(".xml")) {
            return "application/ttml+xml";
        }
        if (name.endsWith(".ass") || name.endsWith(".ssa")) {
            return "text/x-ssa";
        }
        // An unknown extension gives null.
        return null;
    }

    public static void applyStyle(SubtitleView view, SubtitleDimensions dimensions) {
        view.setDimensions(dimensions.width, dimensions.height);
    }

    /** Releases the engine and stops every timer; the host is not used again. */
    public void release() {
        // Set first, so the poller and the guarded methods stop before teardown goes on.
        released = true;
        initialized = false;
        View view = videoView;
        // The video view is detached from its parent, so the activity no longer shows it.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        cancelCallbacks();
        ExoPlayerEngine e = engine;
        // The field is cleared before the engine is released, so any code that reads it from then
        // on finds null.
        engine = null;
        if (e != null) {
            e.release();
        }
        // After the engine, the normalizer, the media session and the frame source are released in
        // turn.
        audioNormalizer.release();
        mediaSession.release();
        frameSource.release();
    }
}
