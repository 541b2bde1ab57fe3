/*
 * Turns player analytics callbacks into MapViewHost state changes, log lines, and PlaybackSession
 * property updates and events. The playing, state, first-frame, tracks, video-decoder and error
 * handlers first map the EventTime to a session id and drop events that do not match the host's
 * currentSessionId, so a stale load cannot touch the active one. These handlers arm or cancel
 * timed checks posted on the host's handler: the resume-stall check, the render watchdog, the
 * decoder hang check and the buffering timer. Errors pass through software-decoder, audio, video
 * and MPV fallbacks before a failure is reported, while the audio callbacks mostly log and keep
 * decoder and output-format info current.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Iterator;

public final class PlayerEventListener implements PlayerAnalyticsListener {
    /**
     * Host whose fields and timers every callback below reads and changes.
     */
    public final MapViewHost player;

    public PlayerEventListener(MapViewHost player) {
        this.player = player;
    }

    @Override
    public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        // Events whose EventTime maps to no session id, or to one other than currentSessionId, are
        // dropped; the same guard opens each session-aware handler here.
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        MapViewHost player = this.player;
        Log.d("ExoPlayerCore", "onIsPlayingChanged: " + isPlaying);
        // Time of the latest play/pause change; the ready handler sets it again when it starts the
        // watchdog.
        player.lastStateChangeMs = System.currentTimeMillis();
        if (isPlaying) {
            // Once playing, the wanted playWhenReady has been met, so the ready handler stops
            // restoring it.
            player.expectedPlayWhenReady = null;
        }
        // On resume, arm a check that the selected video track keeps rendering frames.
        armCheck:
        if (isPlaying) {
            // Any earlier check is removed first, so at most one resume-stall check is queued on
            // the handler.
            Runnable pendingCheck = player.resumeStallCheck;
            if (pendingCheck != null) {
                player.handler.removeCallbacks(pendingCheck);
            }
            player.resumeStallCheck = null;
            ExoPlayerEngine engine = player.engine;
            if (engine == null) {
                break armCheck;
            }
            // From 5 recoveries on, no check is armed, and recoveryCapLogged keeps the warning to
            // a single log line.
            int recoveries = player.recoveryCount;
            if (recoveries >= 5) {
                if (!player.recoveryCapLogged) {
                    player.recoveryCapLogged = true;
                    player.log("warn", "resume-stall",
                            StatsUtil.concatWithInt("Recovery cap reached (", recoveries,
                            ") — watchdog disabled for this session"));
                }
                break armCheck;
            }
            engine.verifyThread();
            DecoderCounters stats = engine.videoDecoderCounters;
            if (stats == null) {
                break armCheck;
            }
            // The check needs a positive rendered-frame count as its baseline, so it is not armed
            // before the decoder has rendered anything.
            int baselineFrames = stats.renderedFrames;
            if (baselineFrames <= 0) {
                break armCheck;
            }
            TrackGroupList groups = engine.currentTracks().groups;
            if (groups.isEmpty()) {
                break armCheck;
            }
            boolean videoSelected = false;
            Iterator groupIterator = groups.iterator();
            // Only a selected group of type 2 counts; the check is skipped when the video track is
            // present but not selected.
            while (groupIterator.hasNext()) {
                TracksGroup trackGroup = (TracksGroup) groupIterator.next();
                if (trackGroup.group.type == 2 && trackGroup.isSelected()) {
                    videoSelected = true;
                    break;
                }
            }
            if (!videoSelected) {
                break armCheck;
            }
            player.stallBaselineFrames = baselineFrames;
            player.stallBaselinePositionMs = engine.currentPosition();
            player.stallCheckState = 2;
            TrackFormat format = player.videoFormat;
            Float formatFrameRate = format != null ? format.frameRate : null;
            float containerFrameRate = player.contentFps;
            float speed = engine.playbackParameters().speed;
            float frameRate;
            // The frame rate comes from the video format if above 1 fps, else from the container
            // fps if above 1, else it is 24.
            if (formatFrameRate != null && formatFrameRate > 1.0F) {
                frameRate = formatFrameRate;
            } else {
                frameRate = containerFrameRate > 1.0F ? containerFrameRate : 24.0F;
            }
            // The window is four frame intervals at the current speed, with the speed floored at
            // 0.25, and never under 1000 ms; e.g. 24 fps at 1x gives 4·41 = 164 → 1000 ms, while 2
            // fps at 0.1x gives 4·(500/0.25) = 8000 ms.
            long windowMs = Math.max(1000L,
                    4L * (long) (1000.0F / frameRate / (speed < 0.25F ? 0.25F : speed)));
            player.log("debug", "resume-stall",
                    "Armed (baselineFrames=" + baselineFrames + ", windowMs=" + windowMs + ")");
            // The check is stored on the host so that a later play/pause change can remove it
            // before it fires.
            ResumeStallCheck check = new ResumeStallCheck(0, windowMs, player);
            player.resumeStallCheck = check;
            player.handler.postDelayed(check, windowMs);
        } else {
            // Pausing or stopping cancels any pending resume-stall check.
            player.cancelResumeStallCheck();
        }
        // Every early exit from the labeled block lands here, so the inverted pause property is
        // updated on each play/pause change of the current session.
        PlaybackSession playbackSession = player.session;
        if (playbackSession != null) {
            playbackSession.updateProperty(!isPlaying, "pause");
        }
    }

    @Override
    public final void onAudioCodecError(EventTime eventTime, Exception exc) {
        // Audio codec errors are only logged; no session check or recovery happens here.
        this.player.log("warn", "audio", "Codec error: " + exc.getClass().getName() + ": " + exc.getMessage());
    }

    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception exc) {
        // The sink error text is kept on the host as well as logged.
        this.player.lastSinkError = exc.getClass().getName() + ": " + exc.getMessage();
        this.player.log("warn", "audio", "Sink error: " + exc.getClass().getName() + ": " + exc.getMessage());
    }

    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        // State codes as named here are 1 idle, 2 buffering, 3 ready and 4 ended; any other code
        // logs unknown.
        this.player.log("debug", "state", state != 1 ? state != 2 ? state != 3 ? state != 4 ? "unknown" : "ended" : "ready" : "buffering" : "idle");
        // Every state change of the current session clears the stalled flag first.
        this.player.setStalled(false);
        // Buffering marks the session as paused for cache and starts the buffering timer, which
        // the ready and ended paths cancel.
        if (state == 2) {
            PlaybackSession playbackSession = this.player.session;
            if (playbackSession != null) {
                playbackSession.updateProperty(true, "paused-for-cache");
            }
            this.player.startBufferingTimer();
            return;
        }
        // Idle and unknown states stop after logging and clearing the stalled flag.
        if (state != 3) {
            // Ended stops the watchdog and the buffering timer, then sets eof-reached and emits
            // end-file with reason eof.
            if (state == 4) {
                this.player.stopWatchdog();
                this.player.cancelBufferingTimer();
                PlaybackSession playbackSession2 = this.player.session;
                if (playbackSession2 != null) {
                    playbackSession2.updateProperty(true, "eof-reached");
                }
                PlaybackSession playbackSession3 = this.player.session;
                if (playbackSession3 != null) {
                    playbackSession3.events.emit("end-file", Collections.singletonMap("reason", "eof"));
                    return;
                }
                return;
            }
            return;
        }
        this.player.cancelBufferingTimer();
        // A pending restore position is applied only when the engine is below 1 s, e.g. expected
        // 600000 ms but at 0 ms seeks back; the pending value is cleared either way, so the
        // restore is tried once.
        if (this.player.pendingRestorePositionMs > 0) {
            ExoPlayerEngine exoPlayerEngine2 = this.player.engine;
            long currentPosition = exoPlayerEngine2 != null ? exoPlayerEngine2.currentPosition() : 0L;
            if (currentPosition < 1000) {
                long j = this.player.pendingRestorePositionMs;
                this.player.log("warn", "state", "Position lost (at " + currentPosition + "ms, expected " + j + "ms) — restoring");
                ExoPlayerEngine exoPlayerEngine3 = this.player.engine;
                if (exoPlayerEngine3 != null) {
                    exoPlayerEngine3.seekTo(this.player.pendingRestorePositionMs);
                }
            }
            this.player.pendingRestorePositionMs = 0L;
        }
        Boolean playWhenReady = this.player.expectedPlayWhenReady;
        ExoPlayerEngine exoPlayerEngine4 = this.player.engine;
        Boolean valueOf = exoPlayerEngine4 != null ? exoPlayerEngine4.getPlayWhenReady() : null;
        // If a playWhenReady was expected and the engine reports something else, it is set back;
        // with no engine the mismatch is only logged.
        if (playWhenReady != null && !ObjectUtils.areEqual(valueOf, playWhenReady)) {
            this.player.log("warn", "state", "playWhenReady lost (now " + valueOf + ", expected " + playWhenReady + ") — restoring");
            ExoPlayerEngine exoPlayerEngine5 = this.player.engine;
            if (exoPlayerEngine5 != null) {
                exoPlayerEngine5.setPlayWhenReady(playWhenReady);
            }
        }
        PlaybackSession playbackSession4 = this.player.session;
        if (playbackSession4 != null) {
            // Leaving buffering clears paused-for-cache before onPlaybackReady runs.
            playbackSession4.updateProperty(false, "paused-for-cache");
        }
        this.player.onPlaybackReady();
        ExoPlayerEngine exoPlayerEngine6 = this.player.engine;
        if (exoPlayerEngine6 != null) {
            Tracks tracks = exoPlayerEngine6.currentTracks();
            if (tracks != null) {
                TrackGroupList groups = tracks.groups;
                if (groups != null && !groups.isEmpty()) {
                    Iterator it2 = groups.iterator();
                    while (it2.hasNext()) {
                        // The first group of type 2, selected or not, restarts the render
                        // watchdog: the old one is stopped, and a new one gets the session id, the
                        // decoder counters and their rendered count (0 without counters) and is
                        // posted after 1000 ms. Returning here skips the playback-restart event,
                        // which onRenderedFirstFrame emits for video.
                        if (((TracksGroup) it2.next()).group.type == 2) {
                            this.player.stopWatchdog();
                            this.player.log("debug", "watchdog", "Started (timeout=8000ms)");
                            MapViewHost mapViewHost = this.player;
                            mapViewHost.lastStateChangeMs = System.currentTimeMillis();
                            int sessionId = mapViewHost.currentSessionId;
                            ExoPlayerEngine watchedEngine = mapViewHost.engine;
                            DecoderCounters stats = null;
                            if (watchedEngine != null) {
                                watchedEngine.verifyThread();
                                stats = watchedEngine.videoDecoderCounters;
                            }
                            int baselineFrames = stats != null ? stats.renderedFrames : 0;
                            RenderWatchdog watchdog = new RenderWatchdog(sessionId, mapViewHost, stats, baselineFrames);
                            mapViewHost.decoderWatchdog = watchdog;
                            mapViewHost.handler.postDelayed(watchdog, 1000L);
                            return;
                        }
                    }
                }
            }
        }
        // With no video group, playback counts as started for audio only: the decoder hang check
        // is cancelled once, and the watchdog stop and the playback-restart event happen on every
        // ready.
        if (!this.player.renderStarted) {
            this.player.renderStarted = true;
            this.player.cancelDecoderHangCheck();
            this.player.log("debug", "audio", "Audio-only playback ready");
        }
        this.player.stopWatchdog();
        PlaybackSession playbackSession5 = this.player.session;
        if (playbackSession5 != null) {
            playbackSession5.events.emit("playback-restart", null);
        }
    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output) {
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        // frameRendered feeds the end-of-stream test in onPlayerError.
        this.player.frameRendered = true;
        // onVideoDecoderInitialized clears renderStarted, so this block runs on the first frame
        // after each decoder init: it cancels the hang check, may log native DV, and reports the
        // decoder.
        if (!this.player.renderStarted) {
            this.player.renderStarted = true;
            this.player.cancelDecoderHangCheck();
            this.player.log("debug", "decoder-hang", "First frame rendered — decoder OK");
            MapViewHost mapViewHost = this.player;
            // The DV profile 7 note is logged at most once, and only when DV conversion is
            // disabled and the video format is profile 7.
            if (!mapViewHost.dvNativeLogged && mapViewHost.dvConversionMode == DvConversionMode.DISABLED) {
                TrackFormat format = mapViewHost.videoFormat;
                if (format != null && MapViewHost.isDvProfile7(format)) {
                    this.player.dvNativeLogged = true;
                    String dvDescription = MapViewHost.describeDv(format);
                    MapViewHost mapViewHost2 = this.player;
                    String str = mapViewHost2.videoDecoderName;
                    if (str == null) {
                        str = "unknown";
                    }
                    mapViewHost2.log("info", "dv-native", "Native DV Profile 7 playback confirmed: " + dvDescription + ", decoder=" + str);
                }
            }
            MapViewHost mapViewHost3 = this.player;
            mapViewHost3.reportDecoder(mapViewHost3.videoDecoderName);
        }
        PlaybackSession playbackSession = this.player.session;
        if (playbackSession != null) {
            // playback-restart is emitted on every first-frame event of the current session.
            playbackSession.events.emit("playback-restart", null);
        }
    }

    @Override
    public final void onAudioPositionAdvancing(EventTime eventTime, long playoutStart) {
        this.player.log("debug", "audio", "Position advancing: playoutStart=" + playoutStart);
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, TrackFormat format) {
        MapViewHost mapViewHost = this.player;
        mapViewHost.updateDecoderInfo(format, mapViewHost.audioDecoderName);
        this.player.log("info", "audio", "Input format: " + MapViewHost.describeFormat(format));
        // An audio/true-hd input also goes through checkTrueHd.
        if (ObjectUtils.areEqual(format.sampleMimeType, "audio/true-hd")) {
            this.player.checkTrueHd(format, "input format");
        }
    }

    @Override
    public final void onAudioSinkInitialized(EventTime eventTime, AudioOutputFormat config) {
        MapViewHost mapViewHost = this.player;
        // The output config is kept on the host before the current audio format is read and the
        // decoder info refreshed.
        mapViewHost.audioOutputFormat = config;
        TrackFormat format = mapViewHost.currentAudioFormat();
        MapViewHost mapViewHost2 = this.player;
        String str = mapViewHost2.audioDecoderName;
        if (str == null) {
            // A missing decoder name is recorded as direct and logged as direct/bypass.
            str = "direct";
        }
        mapViewHost2.updateDecoderInfo(format, str);
        this.player.log("info", "audio", "AudioTrack initialized: input=" + (format != null ? MapViewHost.describeFormat(format) : "unknown") + ", decoder=" + (this.player.audioDecoderName == null ? "direct/bypass" : this.player.audioDecoderName) + ", " + MapViewHost.describeAudioTrack(config));
        String str2 = null;
        // Holds the MIME only when the input format has a passthrough type; the tunneling logic
        // below runs only then.
        String str3 = (format == null || (str2 = format.sampleMimeType) == null || !CodecSupport.isPassthroughMime(str2)) ? null : str2;
        if (str3 != null) {
            // A passthrough MIME decoded to PCM with tunneling on forces tunneling off and
            // reconfigures the output each time this happens; the warning is logged once.
            if (config.tunneling && CodecSupport.isPcmEncoding(config.encoding)) {
                if (!this.player.tunnelingGuardLogged) {
                    this.player.tunnelingGuardLogged = true;
                    this.player.log("warn", "audio", "Decoded " + str3 + " PCM initialized with tunneling=true; forcing tunneling off");
                }
                this.player.tunnelingDisabled = true;
                MapViewHost.reconfigureOutput(this.player, "decoded PCM tunneling guard", true, false, null, null, null, null, 252);
            } else if (!CodecSupport.isPcmEncoding(config.encoding) && this.player.tunnelingDisabled) {
                this.player.tunnelingDisabled = false;
                MapViewHost.reconfigureOutput(this.player, "encoded passthrough output initialized", true, false, null, null, null, null, 252);
            }
        }
        // Audio info is refreshed only after it has been requested.
        if (this.player.audioInfoRequested) {
            this.player.refreshAudioInfo();
        }
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        MapViewHost mapViewHost = this.player;
        mapViewHost.audioDecoderName = decoderName;
        MapViewHost.recordDecoder(1, mapViewHost, decoderName);
        this.player.log("info", "audio", "Decoder initialized: " + decoderName + " (" + initializationDurationMs + "ms)");
    }

    @Override
    public final void onAudioSinkReleased(EventTime eventTime, AudioOutputFormat config) {
        int encoding = config.encoding;
        int sampleRate = config.sampleRate;
        int channelConfig = config.channelConfig;
        ErrorReporter.checkRadix(16);
        // The channel config is logged in hex, e.g. 12 → 0xc.
        String hex = Integer.toString(channelConfig, 16);
        hex.getClass();
        this.player.log("debug", "audio", "AudioTrack released: encoding=" + encoding + ", sampleRate=" + sampleRate + ", channelConfig=0x" + hex + ", buffer=" + config.bufferSize + "B");
    }

    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        this.player.log("debug", "audio", "Audio session id: " + audioSessionId);
        if (this.player.audioInfoRequested) {
            this.player.refreshAudioInfo();
        }
    }

    @Override
    public final void onVolumeChanged(EventTime eventTime, float volume) {
        this.player.log("debug", "audio", "Volume changed: " + volume);
    }

    @Override
    public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.player.log("warn", "audio", "Underrun: buffer=" + bufferSize + "B, bufferMs=" + bufferSizeMs + ", elapsedSinceLastFeedMs=" + elapsedSinceLastFeedMs);
    }

    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks tracks) {
        tracks.getClass();
        TrackGroupList groups = tracks.groups;
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        // Without a current URL there is nothing to fall back to, so the handler stops.
        String str = this.player.currentUrl;
        if (str == null) {
            return;
        }
        boolean hasVideo = false;
        // hasVideo means any group of type 2 exists; videoSelected means a selected one does.
        if (!groups.isEmpty()) {
            Iterator it2 = groups.iterator();
            while (it2.hasNext()) {
                if (((TracksGroup) it2.next()).group.type == 2) {
                    hasVideo = true;
                    break;
                }
            }
        }
        boolean videoSelected = false;
        if (!groups.isEmpty()) {
            Iterator it3 = groups.iterator();
            while (it3.hasNext()) {
                TracksGroup trackGroup = (TracksGroup) it3.next();
                if (trackGroup.group.type == 2 && trackGroup.isSelected()) {
                    videoSelected = true;
                    break;
                }
            }
        }
        // Fallback applies only when video exists, none is selected and trySoftwareDecoder returns
        // false; MPV then takes over at the current position and keeps playWhenReady, which is
        // true when there is no engine.
        if (!hasVideo || videoSelected || this.player.trySoftwareDecoder("video track not selected")) {
            return;
        }
        this.player.log("warn", "fallback", "Video track present but not selected (unsupported codec)");
        long positionMs = this.player.currentPositionMs();
        ExoPlayerEngine exoPlayerEngine = this.player.engine;
        this.player.fallbackToMpv(num.intValue(), str, positionMs, exoPlayerEngine != null ? exoPlayerEngine.getPlayWhenReady() : true, "Video track present but no decoder available");
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        this.player.videoDecoderName = decoderName;
        // The host's video format is preferred; the engine's is read only when the host has none.
        TrackFormat format = this.player.videoFormat;
        if (format == null) {
            ExoPlayerEngine exoPlayerEngine = this.player.engine;
            if (exoPlayerEngine != null) {
                exoPlayerEngine.verifyThread();
                format = exoPlayerEngine.videoFormat;
            } else {
                format = null;
            }
        }
        this.player.updateDecoderInfo(format, decoderName);
        // Clearing renderStarted lets onRenderedFirstFrame treat the next frame as the start for
        // this decoder.
        this.player.renderStarted = false;
        this.player.log("debug", "decoder-hang", "Decoder initialized: " + decoderName + " (" + initializationDurationMs + "ms)");
        this.player.reportDecoder(decoderName);
        // The old hang check is cancelled; then, after the session and URL are checked again, a
        // new one is posted to fire in 5000 ms unless the first frame cancels it.
        this.player.cancelDecoderHangCheck();
        if (num != this.player.currentSessionId || this.player.currentUrl == null) {
            return;
        }
        MapViewHost mapViewHost = this.player;
        DecoderHangCheck hangCheck = new DecoderHangCheck(num.intValue(), mapViewHost, decoderName);
        mapViewHost.decoderHangCheck = hangCheck;
        mapViewHost.handler.postDelayed(hangCheck, 5000L);
    }

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackError error) {
        Integer num = MapViewHost.sessionIdOf(eventTime);
        if (num == null || num != this.player.currentSessionId) {
            return;
        }
        // Builds "Class: message" for each cause, joined by arrows, e.g. "java.io.IOException:
        // reset → java.net.SocketException: closed"; when there is no cause the text is empty and
        // is logged as none.
        StringBuilder sb = new StringBuilder();
        Throwable chainCause = error.getCause();
        while (true) {
            if (chainCause == null) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(" → ");
            }
            sb.append(chainCause.getClass().getName() + ": " + chainCause.getMessage());
            chainCause = chainCause.getCause();
        }
        String str = sb.toString();
        int i = error.errorCode;
        this.player.log("error", "player", "Error code=" + i + ": " + error.getMessage() + ", cause=" + (str.length() == 0 ? "none" : str));
        // Every timer is cancelled and the playback flags are reset before any recovery is chosen.
        this.player.stopWatchdog();
        this.player.cancelDecoderHangCheck();
        this.player.cancelResumeStallCheck();
        this.player.cancelBufferingTimer();
        this.player.resetPlaybackFlags(false, true);
        boolean z = false;
        // Decoder error codes 4001–4005 try a software decoder first; if it is taken the handler
        // stops, otherwise recovery goes on.
        if (4001 <= i && i < 4006 && this.player.trySoftwareDecoder("decoder error " + i)) {
            return;
        }
        // Find an HTTP status: from a typed HTTP error in the chain, else parsed from the error text.
        Integer httpCode;
        // The walk starts at the error itself, so a top-level InvalidResponseCodeException counts too.
        Throwable current = error;
        while (true) {
            if (current == null) {
                // With no typed HTTP error in the chain, group 1 of httpCodePattern is parsed from
                // the cause text and then from the error message; a cause match that does not
                // parse as a number falls through to the message.
                DebugFlags pattern = MapViewHost.httpCodePattern;
                PatternMatch match = DebugFlags.find(pattern, str);
                if (match != null) {
                    String str3 = (String) ((GroupValues) match.groupValues()).get(1);
                    if (str3 != null) {
                        httpCode = StringSearchBase.parseInt(str3);
                        if (httpCode != null) {
                            break;
                        }
                    }
                }
                String message = error.getMessage();
                if (message != null) {
                    PatternMatch messageMatch = DebugFlags.find(pattern, message);
                    if (messageMatch != null) {
                        String str4 = (String) ((GroupValues) messageMatch.groupValues()).get(1);
                        if (str4 != null) {
                            httpCode = StringSearchBase.parseInt(str4);
                            break;
                        }
                    }
                }
                httpCode = null;
                break;
            }
            if (current instanceof InvalidResponseCodeException) {
                httpCode = ((InvalidResponseCodeException) current).responseCode;
                break;
            }
            current = current.getCause();
        }
        // Only HTTP 500 and 404 get a reason code, e.g. 404 → server-http-404; these are reported
        // at once, with no fallback.
        String str5 = (httpCode == null || httpCode.intValue() != 500) ? (httpCode == null || httpCode.intValue() != 404) ? null : "server-http-404" : "server-http-500";
        if (str5 != null) {
            Log.w("ExoPlayerCore", "Server returned HTTP " + httpCode + " - skipping MPV fallback (unrecoverable until server-side change)");
            MapViewHost mapViewHost = this.player;
            String message2 = error.getMessage();
            if (message2 == null) {
                // Without an error message, the report reads "HTTP" plus the code.
                message2 = "HTTP " + httpCode;
            }
            mapViewHost.reportError(message2, num.intValue(), str5);
            return;
        }
        Throwable cause = error.getCause();
        while (true) {
            if (cause != null) {
                // A HttpDataSourceException of kind 3 anywhere in the cause chain triggers the end-of-stream
                // handling below.
                if ((cause instanceof HttpDataSourceException) && ((HttpDataSourceException) cause).kind == 3) {
                    z = true;
                    break;
                }
                cause = cause.getCause();
            } else {
                break;
            }
        }
        if (z) {
            long j = this.player.durationMs;
            ExoPlayerEngine exoPlayerEngine = this.player.engine;
            // The position is the larger of the engine's position (0 without an engine) and
            // lastPositionMs.
            long max = Math.max(exoPlayerEngine != null ? exoPlayerEngine.currentPosition() : 0L, this.player.lastPositionMs);
            long currentTimeMillis = System.currentTimeMillis() - this.player.lastFrameTimeMs;
            // End of file is assumed only if rendering started, EOF is not suppressed, the
            // duration is positive, the position has reached it, and either no frame was rendered
            // or the last one was at least 5000 ms ago; e.g. duration 600000, position 600400 and
            // last frame 6000 ms ago → reported as 400 ms past the end.
            boolean z2 = this.player.renderStarted && !this.player.eofSuppressed && j != -9223372036854775807L && j > 0 && max >= j && (!this.player.frameRendered || currentTimeMillis >= 5000);
            if (z2) {
                long j2 = max - j;
                this.player.log("warn", "eos", StatsUtil.builderAround(j2, "Player never ended ", "ms past the ").append(j).append("ms duration (no rendered frame for ").append(currentTimeMillis).append("ms) — reporting end of file").toString());
                // The session is checked again, and eofReportedSessionId limits end-of-file to one
                // report per session.
                if (num != this.player.currentSessionId) {
                    return;
                }
                Integer num2 = this.player.eofReportedSessionId;
                if (num2 != null && num2.intValue() == num.intValue()) {
                    return;
                }
                this.player.eofReportedSessionId = num;
                ExoPlayerEngine exoPlayerEngine2 = this.player.engine;
                if (exoPlayerEngine2 != null) {
                    // Playback is paused and the expected playWhenReady cleared so the ready
                    // handler will not resume it; time-pos is then set to the duration in seconds,
                    // e.g. 600000 → 600.0.
                    exoPlayerEngine2.setPlayWhenReady(false);
                }
                this.player.expectedPlayWhenReady = null;
                this.player.lastPositionMs = j;
                PlaybackSession playbackSession = this.player.session;
                if (playbackSession != null) {
                    playbackSession.updateProperty(j / 1000.0d, "time-pos");
                }
                PlaybackSession playbackSession2 = this.player.session;
                if (playbackSession2 != null) {
                    playbackSession2.updateProperty(false, "paused-for-cache");
                }
                PlaybackSession playbackSession3 = this.player.session;
                if (playbackSession3 != null) {
                    playbackSession3.updateProperty(true, "pause");
                }
                PlaybackSession playbackSession4 = this.player.session;
                if (playbackSession4 != null) {
                    playbackSession4.updateProperty(true, "eof-reached");
                }
                PlaybackSession playbackSession5 = this.player.session;
                if (playbackSession5 != null) {
                    playbackSession5.events.emit("end-file", Collections.singletonMap("reason", "eof"));
                    return;
                }
                return;
            }
            // When the file is not at its end, the state is logged and the normal code-based
            // recovery below runs.
            this.player.log("warn", "eos", StatsUtil.builderAround(max, "Player stuck at ", "ms of ").append(j).append("ms but the file is not finished (last rendered frame ").append(currentTimeMillis).append("ms ago) — keeping the normal recovery").toString());
        }
        boolean handled = false;
        // Codes 5001–5004 try an audio fallback, aimed at the renderer's format only when that
        // format has an audio MIME.
        switch (i) {
            case 5001:
            case 5002:
            case 5003:
            case 5004: {
                RendererError rendererError = error instanceof RendererError ? (RendererError) error : null;
                TrackFormat targetFormat = rendererError != null ? rendererError.rendererFormat : null;
                String targetMime;
                TrackFormat audioTarget = (targetFormat == null || (targetMime = targetFormat.sampleMimeType) == null || !StringUtilsKt.regionStartsWith(targetMime, "audio/", false)) ? null : targetFormat;
                MapViewHost mapViewHost2 = this.player;
                String errorName = PlaybackError.errorCodeName(i);
                String errorName2 = PlaybackError.errorCodeName(i);
                String message3 = error.getMessage();
                if (message3 == null) {
                    // The message falls back to the cause chain, then to unknown.
                    message3 = str.length() == 0 ? "unknown" : str;
                }
                handled = mapViewHost2.tryAudioFallback(errorName, TextUtils.concat3(errorName2, ": ", message3), audioTarget, true);
                break;
            }
        }
        if (handled) {
            return;
        }
        RendererError rendererError2 = error instanceof RendererError ? (RendererError) error : null;
        TrackFormat targetFormat2 = rendererError2 != null ? rendererError2.rendererFormat : null;
        // Video fallback needs a renderer error with a video/ format and code 4001 or 4003.
        if ((targetFormat2 != null && (str5 = targetFormat2.sampleMimeType) != null && StringUtilsKt.regionStartsWith(str5, "video/", false)) && ((i == 4001 || i == 4003) && this.player.tryVideoFallback(PlaybackError.errorCodeName(i)))) {
            return;
        }
        // Any other error falls back to MPV at the current position when a URL exists; without
        // one, it is reported with no reason code.
        String str6 = this.player.currentUrl;
        if (str6 != null) {
            Log.w("ExoPlayerCore", "ExoPlayer error (code " + i + ") - attempting fallback to MPV");
            MapViewHost mapViewHost3 = this.player;
            long positionMs = mapViewHost3.currentPositionMs();
            ExoPlayerEngine exoPlayerEngine3 = this.player.engine;
            boolean playWhenReady = exoPlayerEngine3 != null ? exoPlayerEngine3.getPlayWhenReady() : true;
            String message4 = error.getMessage();
            if (message4 == null) {
                message4 = "Unknown error";
            }
            mapViewHost3.fallbackToMpv(num.intValue(), str6, positionMs, playWhenReady, message4);
            return;
        }
        String message5 = error.getMessage();
        if (message5 == null) {
            message5 = "Unknown error";
        }
        this.player.reportError(message5, num.intValue(), null);
    }
}
