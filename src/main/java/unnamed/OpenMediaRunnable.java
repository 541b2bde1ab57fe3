/*
 * Carries one media open request and, when run, checks that it still applies, wipes the per-media
 * state on the player host, rebuilds external subtitle tracks from the request items, hands the
 * new URL to the engine and logs the open with sensitive query values masked. The steps run in a
 * fixed order: guards, reset, subtitle parsing, status updates, engine preparation, then logging
 * and reply. Each failed guard replies with an error code and returns before the host is changed.
 * Success is sent only if the request's replied flag flips from false to true here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Applies a media open request to the player host and completes the request's Flutter result.
 */
public final class OpenMediaRunnable implements Runnable {
    /**
     * Supplies the callId, the subtitle items and the level used as content fps, plus the replied
     * flag and result used to answer.
     */
    public final FallbackRequest request;
    /**
     * Its currentOpenId and activity decide whether this request still applies; its exoHost is the
     * object reset and reloaded.
     */
    public final PlaybackSession player;
    public final Activity activity;
    public final String url;
    public final Map headers;
    public final long startPositionMs;
    public final boolean autoPlay;
    public final boolean isLive;

    public OpenMediaRunnable(FallbackRequest request, PlaybackSession player, Activity activity, String url, Map headers, long startPositionMs, boolean autoPlay, boolean isLive) {
        this.request = request;
        this.player = player;
        this.activity = activity;
        this.url = url;
        this.headers = headers;
        this.startPositionMs = startPositionMs;
        this.autoPlay = autoPlay;
        this.isLive = isLive;
    }

    @Override
    public final void run() {
        FallbackRequest request = this.request;
        PlaybackSession player = this.player;
        Activity activity = this.activity;
        String url = this.url;
        Map headers = this.headers;
        long startPositionMs = this.startPositionMs;
        boolean autoPlay = this.autoPlay;
        boolean isLive = this.isLive;

        // Only a request whose callId still equals the session's currentOpenId goes on; any other
        // gets OPEN_SUPERSEDED and leaves the host untouched.
        int openId = request.callId;
        if (openId != player.currentOpenId) {
            request.replyError("OPEN_SUPERSEDED", "A newer media open replaced this request");
            return;
        }
        // Compared by identity, so a session that now holds a different Activity, or none, refuses
        // the open.
        if (player.activity != activity) {
            request.replyError("NO_ACTIVITY", "Activity is no longer available");
            return;
        }
        // A missing or uninitialized host is reported before any state is touched.
        MapViewHost host = player.exoHost;
        if (host == null || !host.initialized) {
            request.replyError("NOT_INITIALIZED", "ExoPlayer is not initialized");
            return;
        }

        Iterable sources = request.items;
        float contentFps = request.level;
        if (!host.initialized) {
            return;
        }

        // From here to the subtitle loop, per-media fields are reset so values from the previous
        // item do not carry into the new one.
        host.resetRenderers();
        host.resetVideoState();
        host.resetAudioState();
        host.resetTrackState();
        host.droppedFrames = 0;
        host.firstFrameRendered = false;
        host.reportedFps = -1.0f;
        host.contentFps = contentFps;
        host.stallCount = 0;
        host.stallStartMs = 0;
        // Source readiness survives a reopen of the same URL and is cleared only for a different
        // one; the compare must run before currentUrl is overwritten below.
        if (!url.equals(host.currentUrl)) {
            host.sourceReady = false;
        }
        host.videoSurface = null;
        host.audioOutputFormat = null;
        host.textFormat = null;
        host.subtitleLoader = null;
        host.selectedTrack = 0;
        host.trackGroups = null;
        host.trackSelections = null;
        host.videoFormats.clear();
        host.audioFormats.clear();
        host.pendingSeek = null;
        host.seekPending = false;
        host.ended = false;
        host.lastErrorCode = -1;
        host.openStartMs = System.currentTimeMillis();
        host.errorCount = 0;
        host.retryCount = 0;
        host.lastError = null;
        host.lastState = null;
        host.shouldRetry = false;
        host.fallback = null;
        host.drmSession = null;
        host.released = false;
        host.notifyState(null, "open");
        // Records this open's callId on the host as its current session id.
        host.currentSessionId = openId;
        host.openError = null;
        host.currentUrl = url;
        host.currentHeaders = headers;
        host.currentIsLive = isLive;
        host.startPositionMs = startPositionMs;
        host.lastPositionMs = startPositionMs;
        host.bufferedMs = 0L;
        host.bufferedDurationMs = 0L;
        PlaybackSession hostSession = host.session;
        // Sets the session's eof-reached property to false, so the new media does not start out
        // marked as finished.
        if (hostSession != null) {
            hostSession.updateProperty(Boolean.FALSE, "eof-reached");
        }
        HeaderSource headerSource = host.headerSource;
        if (headerSource != null) {
            // Null or empty headers are replaced by the shared empty map, so withTags never
            // receives null.
            headerSource.withTags(headers == null || headers.isEmpty() ? MapConstants.EMPTY : headers);
        }
        host.subtitleTracks.clear();
        host.subtitleUrls.clear();
        host.containerUrls.clear();
        host.trackTypes = ListConstants.EMPTY;
        host.mediaItem = null;
        host.mediaLoaded = false;
        host.audioTracks.clear();
        host.videoTracks.clear();
        host.selectedAudio = null;
        host.selectedVideo = null;
        host.selectedSubtitle = null;
        // A null items list leaves no external subtitles or containers, because those lists were
        // cleared just above.
        if (sources != null) {
            Iterator it = sources.iterator();
            while (it.hasNext()) {
                // Each item must be a Map, or the cast throws ClassCastException; items whose uri
                // is missing, not a String or blank are skipped.
                Map map = (Map) it.next();
                Object uriValue = map.get("uri");
                if (!(uriValue instanceof String)) {
                    uriValue = null;
                }
                String trackUri = (String) uriValue;
                if (trackUri != null) {
                    if (StringExtensions.isBlank(trackUri)) {
                        continue;
                    } else {
                        Object containerValue = map.get("isContainer");
                        Boolean containerFlag = (Boolean) (containerValue instanceof Boolean ? containerValue : null);
                        // Only a Boolean TRUE marks a container; a missing flag or the string
                        // "true" counts as false.
                        boolean isContainer = ObjectChecks.areEqual(containerFlag, Boolean.TRUE);
                        // Container entries are only remembered; all other entries become external subtitle tracks.
                        if (isContainer) {
                            // Container URLs are kept unique, while subtitle URLs below are added
                            // even when repeated.
                            if (!host.containerUrls.contains(trackUri)) {
                                host.containerUrls.add(trackUri);
                            }
                        } else {
                            // The list size before adding gives the track's index, so the first
                            // external subtitle gets 0, the next 1, and skipped items use no
                            // index.
                            int size = host.subtitleTracks.size();
                            Object titleValue = map.get("title");
                            if (!(titleValue instanceof String)) {
                                titleValue = null;
                            }
                            String title = (String) titleValue;
                            Object languageValue = map.get("language");
                            if (!(languageValue instanceof String)) {
                                languageValue = null;
                            }
                            String language = (String) languageValue;
                            Object codecValue = map.get("codec");
                            if (!(codecValue instanceof String)) {
                                codecValue = null;
                            }
                            String codec = (String) codecValue;
                            Object mimeTypeValue = map.get("mimeType");
                            if (!(mimeTypeValue instanceof String)) {
                                mimeTypeValue = null;
                            }
                            String mimeType = (String) mimeTypeValue;
                            Object defaultValue = map.get("isDefault");
                            if (!(defaultValue instanceof Boolean)) {
                                defaultValue = null;
                            }
                            Boolean isDefault = (Boolean) defaultValue;
                            int defaultFlag = isDefault != null ? isDefault.booleanValue() ? 1 : 0 : 0;
                            Object forcedValue = map.get("isForced");
                            if (!(forcedValue instanceof Boolean)) {
                                forcedValue = null;
                            }
                            Boolean isForced = (Boolean) forcedValue;
                            // isDefault sets bit 1 and isForced sets bit 2; with both true the
                            // value is 1 | 2 = 3, and a missing or non-Boolean value adds nothing.
                            int selectionFlags = defaultFlag | ((isForced != null ? isForced.booleanValue() : false) ? 2 : 0);
                            SubtitleConfig config = new SubtitleConfig(Uri.parse(trackUri));
                            config.id = StringFormat.prefixed(size, "external_");
                            if (title == null) {
                                title = "External";
                            }
                            config.label = title;
                            config.language = language;
                            // An explicit mimeType wins; otherwise the codec is matched after
                            // lower-casing, e.g. "SRT" becomes "srt" and maps to
                            // application/x-subrip, and a missing or unknown codec falls back to a
                            // type derived from the URL.
                            if (mimeType == null) {
                                String codecLower;
                                if (codec == null) {
                                    codecLower = null;
                                } else {
                                    codecLower = codec.toLowerCase(Locale.ROOT);
                                    codecLower.getClass();
                                }
                                mimeType = codecLower != null ? switch (codecLower) {
                                    case "srt", "subrip" -> "application/x-subrip";
                                    case "vtt", "webvtt" -> "text/vtt";
                                    case "ttml" -> "application/ttml+xml";
                                    case "ass", "ssa" -> "text/x-ssa";
                                    default -> null;
                                } : null;
                                if (mimeType == null) {
                                    mimeType = MapViewHost.mimeTypeFromUrl(trackUri);
                                }
                            }
                            // The normalized type is both stored on the config and passed to
                            // loadAss with the track URI.
                            config.mimeType = MimeTypeNormalizer.normalize(mimeType);
                            host.loadAss(trackUri, config.mimeType);
                            config.selectionFlags = selectionFlags;
                            // The configuration is built only after selectionFlags is set, and the
                            // URI is added to subtitleUrls at the same position as the track in
                            // subtitleTracks.
                            SubtitleConfiguration track = new SubtitleConfiguration(config);
                            host.subtitleTracks.add(track);
                            host.subtitleUrls.add(trackUri);
                        }
                    }
                }
            }
        }
        // Capability and status flags are cleared only after the subtitle list is rebuilt.
        host.hasAudio = false;
        host.hasVideo = false;
        host.hasError = false;
        host.isBuffering = false;
        host.isSeeking = false;
        host.sessionTunneling = false;
        host.hasSubtitles = false;
        Set executorSet = ExecutorHolder.entries;
        Context context = host.context;
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        ExecutorService executor = (ExecutorService) ExecutorHolder.lazyExecutor.getValue();
        // Cache cleanup is handed to an executor with the application context, so this method does
        // not wait for it.
        executor.execute(new CacheCleanupTask(applicationContext, 0));
        MapViewHost.postUpdate(3, host, null);
        // Removing the pending position poller callback stops position updates for the old media.
        host.handler.removeCallbacks(host.positionPoller);
        host.startPositionMs = startPositionMs;
        host.autoPlayEnabled = autoPlay;
        MapViewHost.sendStatus(host, "open", true, true, null, null, null, Boolean.TRUE, 112);
        host.setRunning(false, true);
        RenderersHolder factory = host.renderersFactory;
        if (factory != null) {
            ComponentState playerComponents = factory.components;
            if (playerComponents != null) {
                // Each open bumps the renderers' reset counter, but only when the factory and its
                // components both exist.
                playerComponents.resetCounter.incrementAndGet();
            }
        }
        ExoPlayerEngine engine = host.engine;
        // Without an engine the new URL is only recorded on the host; with one it is prepared at
        // startPositionMs, started, given the autoPlay setting and the host state refreshed, in
        // that order.
        if (engine != null) {
            host.prepareEngine(engine, url, startPositionMs);
            engine.startEngine();
            engine.setAutoPlay(autoPlay);
            host.refreshState();
        }

        // From here url is rewritten only for the log line; the engine has already received the
        // unmasked URL.
        String mediaKind = isLive ? "live HLS" : "media";
        try {
            Uri uri = Uri.parse(url);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            // Parameters whose lower-cased name contains token, key or auth are masked; e.g.
            // ?id=5&apiKey=abc is logged with apiKey set to [REDACTED] and id kept as 5. Other
            // names are re-added with the value getQueryParameter returns for them.
            if (!queryParameterNames.isEmpty()) {
                Uri.Builder buildUpon = uri.buildUpon().clearQuery();
                for (String key : queryParameterNames) {
                    String keyLower = key.toLowerCase(Locale.ROOT);
                    keyLower.getClass();
                    boolean sensitive = StringExtensions.contains(keyLower, "token", false) ||
                            StringExtensions.contains(keyLower, "key", false) ||
                            StringExtensions.contains(keyLower, "auth", false);
                    if (sensitive) {
                        buildUpon.appendQueryParameter(key, "[REDACTED]");
                    } else {
                        buildUpon.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }
                url = buildUpon.build().toString();
                url.getClass();
            }
        } catch (Exception e) {
            // Ignore malformed URIs
        }

        // A level of zero or below is logged as unknown.
        String fpsText = (contentFps > 0.0f ? String.valueOf(contentFps) : "unknown");
        boolean sessionTunneling = host.sessionTunneling;
        boolean userTunneling = host.userTunneling;
        ExoPlayerEngine currentEngine = host.engine;
        // With no engine the tunneling status is logged as n/a.
        String tunnelingStatus = (currentEngine != null ? host.tunnelingStatus(currentEngine) : "n/a");
        host.log("info", "media", "Opened " + mediaKind + ": " + url + ", startPosition: " + startPositionMs + "ms, autoPlay: " + autoPlay + ", contentFps=" + fpsText + ", sessionTunneling=" + sessionTunneling + ", userTunneling=" + userTunneling + ", tunnelingStatus=" + tunnelingStatus);

        // compareAndSet lets only the first caller complete the request; if replied is already
        // true, nothing more is sent.
        if (!request.replied.compareAndSet(false, true)) {
            return;
        }
        MethodChannel.Result result = request.result;
        // A null result is tolerated: the request is then only marked as replied.
        if (result != null) {
            result.success(null);
        }
    }
}
