/*
 * Runs one player command for a Flutter method-channel call and answers through the stored Result.
 * The action code picks the command: 0 starts playback, 3 stops whichever engine the session uses,
 * 1 gathers mpv statistics, 2 builds a large ExoPlayer diagnostics map, and any other code pauses.
 * Every branch reads the session and Result set in the constructor. Branch 1 posts its answer to
 * the session's handler, and all the other branches answer directly inside run.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one session, one Result and one action code. Running it a second time would
 * call the same Result again.
 */
public final class PlayerTask implements Runnable {
    public final int action;
    public final PlaybackSession session;
    public final MethodChannel.Result result;

    public PlayerTask(PlaybackSession playbackSession, MethodChannel.Result result, int action) {
        this.action = action;
        this.session = playbackSession;
        this.result = result;
    }

    @Override
    public final void run() {
        int action = this.action;
        switch (action) {
            case 0:
                PlaybackSession playbackSession = this.session;
                MethodChannel.Result channelResult = this.result;
                MapViewHost mapViewHost = playbackSession.exoHost;
                // With no ExoPlayer host or engine nothing changes, but the call still succeeds.
                if (mapViewHost != null) {
                    // The stored pending play request is dropped before playWhenReady is switched
                    // on.
                    mapViewHost.pendingPlayRequest = null;
                    ExoPlayerEngine exoPlayerEngine = mapViewHost.engine;
                    if (exoPlayerEngine != null) {
                        exoPlayerEngine.setPlayWhenReady(true);
                    }
                }
                // Success is sent even when no engine existed to start, so the caller receives the
                // same answer in both cases.
                channelResult.success(null);
                break;
            case 1:
                PlaybackSession playbackSession2 = this.session;
                MethodChannel.Result channelResult2 = this.result;
                // This map is assigned first so that a failure while collecting still leaves a map
                // that names the player type.
                Map mpvStats = Collections.singletonMap("playerType", "mpv");
                try {
                    mpvStats = playbackSession2.collectMpvStats();
                } catch (Throwable e) {
                    Log.w("ExoPlayerPlugin", "Failed to collect mpv fallback stats", e);
                }
                ((Handler) playbackSession2.handlerHost.handler).post(new ResultDelivery(channelResult2, mpvStats));
                break;
            case 2:
                PlaybackSession playbackSession3 = this.session;
                MethodChannel.Result channelResult3 = this.result;
                // This default is returned when the session has no ExoPlayer host or engine; it is
                // still tagged with the player type further down.
                Map stats = Constants.DEFAULT_STATS;
                MapViewHost mapViewHost2 = playbackSession3.exoHost;
                if (mapViewHost2 != null) {
                    ExoPlayerEngine exoPlayerEngine2 = mapViewHost2.engine;
                    if (exoPlayerEngine2 != null) {
                        // checkThread comes right before each direct read of an engine field in
                        // this branch. The getter methods further down are called without an
                        // explicit check.
                        exoPlayerEngine2.checkThread();
                        TrackFormat trackFormat = exoPlayerEngine2.videoFormat;
                        exoPlayerEngine2.checkThread();
                        TrackFormat audioTrackFormat = exoPlayerEngine2.audioFormat;
                        AudioOutputFormat audioOutputFormat = mapViewHost2.audioOutputFormat;
                        // The name derived from the video format is replaced when the host has
                        // recorded a decoder name of its own.
                        String decoderName = MapViewHost.decoderNameFor(trackFormat);
                        String videoDecoderName = mapViewHost2.videoDecoderName;
                        if (videoDecoderName != null) {
                            decoderName = videoDecoderName;
                        }
                        // DV playback info is resolved again from the current format and decoder.
                        // If that returns nothing, the last info the host stored is reported
                        // instead.
                        DvPlaybackInfo dvPlaybackInfo = mapViewHost2.resolveDvPlaybackInfo(trackFormat, decoderName);
                        if (dvPlaybackInfo == null) {
                            dvPlaybackInfo = mapViewHost2.lastDvPlaybackInfo;
                        }
                        PropertyList propertyList = new PropertyList(4);
                        // With no video format, each video field from here on is paired with null
                        // rather than left out.
                        String videoCodec = trackFormat != null ? trackFormat.codecs : null;
                        propertyList.add(new Pair("videoCodec", videoCodec));
                        String videoMimeType = trackFormat != null ? trackFormat.sampleMimeType : null;
                        propertyList.add(new Pair("videoMimeType", videoMimeType));
                        Integer videoWidth = trackFormat != null ? Integer.valueOf(trackFormat.width) : null;
                        propertyList.add(new Pair("videoWidth", videoWidth));
                        Integer videoHeight = trackFormat != null ? Integer.valueOf(trackFormat.height) : null;
                        propertyList.add(new Pair("videoHeight", videoHeight));
                        Float videoFps = trackFormat != null ? Float.valueOf(trackFormat.frameRate) : null;
                        // A format frame rate of zero or below counts as unknown; for example,
                        // -1.0 becomes null and the measured rate is tried next.
                        if (!(videoFps != null ? videoFps.floatValue() > 0.0f : false)) {
                            videoFps = null;
                        }
                        // Fall back to the measured frame rate when the format has none
                        if (videoFps == null) {
                            float measuredFps = mapViewHost2.detectedFps;
                            videoFps = Float.valueOf(measuredFps);
                            // The measured rate is used only when it is positive: 23.976 is
                            // reported as it is, while 0 gives null.
                            if (!(measuredFps > 0.0f)) {
                                videoFps = null;
                            }
                        }
                        propertyList.add(new Pair("videoFps", videoFps));
                        Integer videoBitrate = trackFormat != null ? Integer.valueOf(trackFormat.bitrate) : null;
                        propertyList.add(new Pair("videoBitrate", videoBitrate));
                        propertyList.add(new Pair("videoDecoderName", decoderName));
                        exoPlayerEngine2.checkThread();
                        DecoderCounters decoderCounters = exoPlayerEngine2.videoDecoderCounters;
                        // Both frame counters stay null until the engine has video decoder
                        // counters.
                        Integer droppedFrames = decoderCounters != null ? Integer.valueOf(decoderCounters.droppedFrames) : null;
                        propertyList.add(new Pair("videoDroppedFrames", droppedFrames));
                        exoPlayerEngine2.checkThread();
                        DecoderCounters decoderCounters2 = exoPlayerEngine2.videoDecoderCounters;
                        Integer renderedFrames = decoderCounters2 != null ? Integer.valueOf(decoderCounters2.renderedFrames) : null;
                        propertyList.add(new Pair("videoRenderedFrames", renderedFrames));
                        Integer resumeStallRecoveries = mapViewHost2.resumeStallRecoveries;
                        propertyList.add(new Pair("videoResumeStallRecoveries", resumeStallRecoveries));
                        SubtitleRenderer subtitleRenderer = mapViewHost2.subtitleRenderer;
                        // Each subtitle metric reads the host's renderer field again and passes
                        // null when no renderer is set. The scalar counters go through
                        // addIfNotNull, while the histograms, the timing flag and the source use
                        // add.
                        PropertyHelper.addIfNotNull("subSwapCount", subtitleRenderer != null ? Long.valueOf(subtitleRenderer.getSwapCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer2 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLateSwaps", subtitleRenderer2 != null ? Long.valueOf(subtitleRenderer2.getLateSwapCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer3 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subMaxLateMs", subtitleRenderer3 != null ? Long.valueOf(subtitleRenderer3.getMaxLateMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer4 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subRenderCount", subtitleRenderer4 != null ? Long.valueOf(subtitleRenderer4.getRenderCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer5 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subChangedRenders", subtitleRenderer5 != null ? Long.valueOf(subtitleRenderer5.getChangedRenderCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer6 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subOverflows", subtitleRenderer6 != null ? Long.valueOf(subtitleRenderer6.getOverflowCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer7 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLibassLastMs", subtitleRenderer7 != null ? Long.valueOf(subtitleRenderer7.getLastLibassMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer8 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLibassMaxMs", subtitleRenderer8 != null ? Long.valueOf(subtitleRenderer8.getMaxLibassMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer9 = mapViewHost2.subtitleRenderer;
                        // The histograms are passed as lists, and each always gets its own pair,
                        // even when there is no renderer.
                        List libassHistogram = subtitleRenderer9 != null ? subtitleRenderer9.getLibassMsHistogram() : null;
                        propertyList.add(new Pair("subLibassHist", libassHistogram));
                        SubtitleRenderer subtitleRenderer10 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subSpecHits", subtitleRenderer10 != null ? Long.valueOf(subtitleRenderer10.getSpecHits()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer11 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subSpecMisses", subtitleRenderer11 != null ? Long.valueOf(subtitleRenderer11.getSpecMisses()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer12 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subSpecSkips", subtitleRenderer12 != null ? Long.valueOf(subtitleRenderer12.getSpecSkips()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer13 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPrefetches", subtitleRenderer13 != null ? Long.valueOf(subtitleRenderer13.getPrefetchCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer14 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subBlankClears", subtitleRenderer14 != null ? Long.valueOf(subtitleRenderer14.getBlankClearCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer15 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subCoalesced", subtitleRenderer15 != null ? Long.valueOf(subtitleRenderer15.getCoalescedRequestCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer16 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subStaleGeneration", subtitleRenderer16 != null ? Long.valueOf(subtitleRenderer16.getStaleGenerationCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer17 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subSupersededBeforeSwap", subtitleRenderer17 != null ? Long.valueOf(subtitleRenderer17.getSupersededBeforeSwapCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer18 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subStaleBeforeSwap", subtitleRenderer18 != null ? Long.valueOf(subtitleRenderer18.getStaleBeforeSwapCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer19 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subMinLeadMs", subtitleRenderer19 != null ? subtitleRenderer19.getMinLeadChangedMs() : null, propertyList);
                        SubtitleRenderer subtitleRenderer20 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPhaseLeadMs", subtitleRenderer20 != null ? Long.valueOf(subtitleRenderer20.getPhaseLeadMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer21 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLastLeadMs", subtitleRenderer21 != null ? Long.valueOf(subtitleRenderer21.getLastSwapLeadMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer22 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLastHeadroomMs", subtitleRenderer22 != null ? Long.valueOf(subtitleRenderer22.getLastSwapHeadroomMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer23 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subLastSleepMs", subtitleRenderer23 != null ? Long.valueOf(subtitleRenderer23.getLastScheduledSleepMs()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer24 = mapViewHost2.subtitleRenderer;
                        // The flag is null rather than false when there is no subtitle renderer.
                        Boolean presentTimingEnabled = subtitleRenderer24 != null ? Boolean.valueOf(subtitleRenderer24.getPresentTimingEnabled()) : null;
                        propertyList.add(new Pair("subPresentTimingEnabled", presentTimingEnabled));
                        SubtitleRenderer subtitleRenderer25 = mapViewHost2.subtitleRenderer;
                        String presentSource = subtitleRenderer25 != null ? subtitleRenderer25.getPresentSource() : null;
                        propertyList.add(new Pair("subPresentSource", presentSource));
                        SubtitleRenderer subtitleRenderer26 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPresentErrMs", subtitleRenderer26 != null ? subtitleRenderer26.getLastPresentErrorMs() : null, propertyList);
                        SubtitleRenderer subtitleRenderer27 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subWorstPresentErrMs", subtitleRenderer27 != null ? subtitleRenderer27.getWorstPresentErrorMs() : null, propertyList);
                        SubtitleRenderer subtitleRenderer28 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPresentMeasured", subtitleRenderer28 != null ? Long.valueOf(subtitleRenderer28.getPresentMeasuredCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer29 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPresentInvalid", subtitleRenderer29 != null ? Long.valueOf(subtitleRenderer29.getPresentInvalidCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer30 = mapViewHost2.subtitleRenderer;
                        PropertyHelper.addIfNotNull("subPresentDropped", subtitleRenderer30 != null ? Long.valueOf(subtitleRenderer30.getPresentDroppedCount()) : null, propertyList);
                        SubtitleRenderer subtitleRenderer31 = mapViewHost2.subtitleRenderer;
                        List presentErrorHistogram = subtitleRenderer31 != null ? subtitleRenderer31.getPresentErrorHistogram() : null;
                        propertyList.add(new Pair("subPresentErrHist", presentErrorHistogram));
                        ColorInfo colorInfo;
                        // Each colour field needs both a video format and its colour info; if
                        // either is missing, the field is null.
                        Integer colorSpace = (trackFormat == null || (colorInfo = trackFormat.colorInfo) == null) ? null : colorInfo.colorSpace;
                        propertyList.add(new Pair("colorSpace", colorSpace));
                        Integer colorRange = (trackFormat == null || (colorInfo = trackFormat.colorInfo) == null) ? null : colorInfo.colorRange;
                        propertyList.add(new Pair("colorRange", colorRange));
                        Integer colorTransfer = (trackFormat == null || (colorInfo = trackFormat.colorInfo) == null) ? null : colorInfo.colorTransfer;
                        propertyList.add(new Pair("colorTransfer", colorTransfer));
                        byte[] hdrStaticInfo = (trackFormat == null || (colorInfo = trackFormat.colorInfo) == null) ? null : colorInfo.hdrStaticInfo;
                        // Only the presence of HDR static info is reported, never its bytes.
                        // Present gives true, and absent gives false, even when there is no video
                        // format.
                        propertyList.add(new Pair("hdrStaticInfo", Boolean.valueOf(hdrStaticInfo != null)));
                        String audioCodec = audioTrackFormat != null ? audioTrackFormat.codecs : null;
                        propertyList.add(new Pair("audioCodec", audioCodec));
                        String audioMimeType = audioTrackFormat != null ? audioTrackFormat.sampleMimeType : null;
                        propertyList.add(new Pair("audioMimeType", audioMimeType));
                        Integer audioSampleRate = audioTrackFormat != null ? Integer.valueOf(audioTrackFormat.sampleRate) : null;
                        propertyList.add(new Pair("audioSampleRate", audioSampleRate));
                        Integer audioChannels = audioTrackFormat != null ? Integer.valueOf(audioTrackFormat.channelCount) : null;
                        propertyList.add(new Pair("audioChannels", audioChannels));
                        Integer audioBitrate = audioTrackFormat != null ? Integer.valueOf(audioTrackFormat.bitrate) : null;
                        // A bitrate of zero or below counts as unknown; for example, -1 is
                        // reported as null.
                        if (!(audioBitrate != null && audioBitrate.intValue() > 0)) {
                            audioBitrate = null;
                        }
                        propertyList.add(new Pair("audioBitrate", audioBitrate));
                        String audioDecoderName = mapViewHost2.audioDecoderName;
                        propertyList.add(new Pair("audioDecoderName", audioDecoderName));
                        Integer outputEncoding = audioOutputFormat != null ? Integer.valueOf(audioOutputFormat.encoding) : null;
                        propertyList.add(new Pair("audioOutputEncoding", outputEncoding));
                        // The channel count is the number of set bits in the output channel mask;
                        // a mask of 0b1100 gives 2.
                        Integer outputChannels = audioOutputFormat != null ? Integer.valueOf(Integer.bitCount(audioOutputFormat.channelConfig)) : null;
                        propertyList.add(new Pair("audioOutputChannels", outputChannels));
                        Integer outputChannelConfig = audioOutputFormat != null ? Integer.valueOf(audioOutputFormat.channelConfig) : null;
                        propertyList.add(new Pair("audioOutputChannelConfig", outputChannelConfig));
                        Boolean outputTunneling = audioOutputFormat != null ? Boolean.valueOf(audioOutputFormat.tunneling) : null;
                        propertyList.add(new Pair("audioOutputTunneling", outputTunneling));
                        Boolean outputOffload = audioOutputFormat != null ? Boolean.valueOf(audioOutputFormat.offload) : null;
                        propertyList.add(new Pair("audioOutputOffload", outputOffload));
                        Integer outputBufferSize = audioOutputFormat != null ? Integer.valueOf(audioOutputFormat.bufferSize) : null;
                        propertyList.add(new Pair("audioOutputBufferSize", outputBufferSize));
                        Boolean audioNormalization = mapViewHost2.audioNormalizationEnabled;
                        propertyList.add(new Pair("audioNormalization", audioNormalization));
                        AudioNormalizer audioNormalizer = mapViewHost2.audioNormalizer;
                        // DynamicsProcessing is reported when both effects exist. With neither
                        // effect set, the value is "off".
                        String normalizationEffect = audioNormalizer.dynamicsProcessing != null ? "DynamicsProcessing" : audioNormalizer.loudnessEnhancer != null ? "LoudnessEnhancer" : "off";
                        propertyList.add(new Pair("audioNormalizationEffect", normalizationEffect));
                        String lastSinkError = mapViewHost2.lastSinkError;
                        propertyList.add(new Pair("audioLastSinkError", lastSinkError));
                        Integer recoveryAttempts = mapViewHost2.audioRecoveryAttempts;
                        propertyList.add(new Pair("audioRecoveryAttempts", recoveryAttempts));
                        String recoveryLastAction = mapViewHost2.audioRecoveryLastAction;
                        propertyList.add(new Pair("audioRecoveryLastAction", recoveryLastAction));
                        String recoveryLastReason = mapViewHost2.audioRecoveryLastReason;
                        propertyList.add(new Pair("audioRecoveryLastReason", recoveryLastReason));
                        // The blocked MIME collection is turned into a list before it goes into
                        // the map.
                        List blockedMimes = CollectionUtilsKt.toList(mapViewHost2.directOutputBlockedMimes);
                        propertyList.add(new Pair("audioDirectOutputBlockedMimes", blockedMimes));
                        Boolean tunneledPlayback = mapViewHost2.tunneledPlayback;
                        propertyList.add(new Pair("tunneledPlayback", tunneledPlayback));
                        // The host works out the tunneling status from the engine passed in.
                        String tunnelingStatus = mapViewHost2.tunnelingStatus(exoPlayerEngine2);
                        propertyList.add(new Pair("tunnelingStatus", tunnelingStatus));
                        Long bufferedPosition = exoPlayerEngine2.getBufferedPosition();
                        propertyList.add(new Pair("bufferedPositionMs", bufferedPosition));
                        PropertyHelper.addIfNotNull("currentPositionMs", exoPlayerEngine2.getCurrentPosition(), propertyList);
                        Integer bufferTargetBytes = mapViewHost2.bufferTargetBytes;
                        propertyList.add(new Pair("bufferTargetBytes", bufferTargetBytes));
                        BufferConfig bufferConfig = mapViewHost2.bufferConfig;
                        Integer bufferMaxMs = bufferConfig != null ? Integer.valueOf(bufferConfig.maxBufferMs) : null;
                        propertyList.add(new Pair("bufferMaxMs", bufferMaxMs));
                        exoPlayerEngine2.checkThread();
                        Long totalBufferedDuration = Tags.usToMs(exoPlayerEngine2.playbackInfo.totalBufferedDurationUs);
                        propertyList.add(new Pair("totalBufferedDurationMs", totalBufferedDuration));
                        Float playbackSpeed = Float.valueOf(exoPlayerEngine2.getPlaybackParameters().speed);
                        propertyList.add(new Pair("playbackSpeed", playbackSpeed));
                        Boolean isPlaying = exoPlayerEngine2.isPlaying();
                        propertyList.add(new Pair("isPlaying", isPlaying));
                        Integer playbackState = exoPlayerEngine2.getPlaybackState();
                        propertyList.add(new Pair("playbackState", playbackState));
                        DvConfig dvConfig = mapViewHost2.dvConfig;
                        DvStats dvStats = dvConfig != null ? dvConfig.stats : null;
                        // DV stats come from the active config. The fallback config's stats are
                        // used when the active config is missing or has none.
                        if (dvStats == null && (dvConfig = mapViewHost2.fallbackDvConfig) != null) {
                            dvStats = dvConfig.stats;
                        }
                        Pair dvActive = new Pair("dvConversionActive", Boolean.valueOf(dvStats != null && dvStats.conversionActive));
                        Pair dvMode = new Pair("dvConversionMode", mapViewHost2.dvConversionMode.name());
                        DvConversionMode dvConversionMode = mapViewHost2.dvConversionDebugMode;
                        String debugMode = dvConversionMode != null ? dvConversionMode.name() : null;
                        if (debugMode == null) {
                            // With no debug override, the mode is reported as AUTO.
                            debugMode = "AUTO";
                        }
                        Pair dvDebugMode = new Pair("dvConversionDebugMode", debugMode);
                        Pair dvSourceProfile = new Pair("dvSourceProfile", dvPlaybackInfo != null ? Integer.valueOf(dvPlaybackInfo.sourceProfile) : null);
                        Pair dvPlaybackPath = new Pair("dvPlaybackPath", dvPlaybackInfo != null ? dvPlaybackInfo.path : null);
                        Pair dvPlaybackReason = new Pair("dvPlaybackReason", dvPlaybackInfo != null ? dvPlaybackInfo.reason : null);
                        // The DV counters fall back to 0 rather than null when no stats exist, so
                        // these keys always carry a number.
                        Pair dvStrippedInitNals = new Pair("dvStrippedInitNals", Long.valueOf(dvStats != null ? dvStats.strippedInitNals : 0L));
                        Pair dvStrippedNals = new Pair("dvStrippedNals", Long.valueOf(dvStats != null ? dvStats.strippedNals : 0L));
                        Pair dvStrippedRpuNals = new Pair("dvStrippedRpuNals", Long.valueOf(dvStats != null ? dvStats.strippedRpuNals : 0L));
                        Pair dvStrippedElNals = new Pair("dvStrippedElNals", Long.valueOf(dvStats != null ? dvStats.strippedElNals : 0L));
                        Pair dvConvertedRpus = new Pair("dvConvertedRpus", Long.valueOf(dvStats != null ? dvStats.convertedRpus : 0L));
                        Pair dvRpuFailures = new Pair("dvRpuConversionFailures", Long.valueOf(dvStats != null ? dvStats.rpuConversionFailures : 0L));
                        Pair dvRpuTooSmall = new Pair("dvRpuOutputTooSmall", Long.valueOf(dvStats != null ? dvStats.rpuOutputTooSmall : 0L));
                        // Each average uses integer division and is 0 when its count is not
                        // positive, which also avoids dividing by zero; for example, 1000
                        // microseconds over 3 conversions gives 333.
                        Pair dvAvgRpuConversion = new Pair("dvAvgRpuConversionUs", Long.valueOf((dvStats == null || dvStats.rpuConversionCount <= 0) ? 0L : dvStats.rpuConversionTotalUs / dvStats.rpuConversionCount));
                        Pair dvAvgSampleProcessing = new Pair("dvAvgSampleProcessingUs", Long.valueOf((dvStats == null || dvStats.sampleCount <= 0) ? 0L : dvStats.sampleProcessingTotalUs / dvStats.sampleCount));
                        Pair[] dvPairs = new Pair[]{dvActive, dvMode, dvDebugMode, dvSourceProfile, dvPlaybackPath, dvPlaybackReason, dvStrippedInitNals, dvStrippedNals, dvStrippedRpuNals, dvStrippedElNals, dvConvertedRpus, dvRpuFailures, dvRpuTooSmall, dvAvgRpuConversion, dvAvgSampleProcessing};
                        ArrayList items = propertyList.items;
                        // The 15 reserved slots match the length of dvPairs, which is appended in
                        // one step.
                        items.ensureCapacity(items.size() + 15);
                        Collections.addAll(items, dvPairs);
                        Pair[] pairs = new Pair[propertyList.items.size()];
                        // The collected pairs, in insertion order, become the stats map and
                        // replace the default.
                        stats = MapPutter.mapOf((Pair[]) propertyList.items.toArray(pairs));
                    }
                }
                Map playerType = Collections.singletonMap("playerType", "exoplayer");
                // The stats are copied into a mutable map before the type key is merged. Because
                // putAll runs last, any playerType already in the stats is overwritten with
                // exoplayer.
                AbstractMap combined = new LinkedHashMap<>(stats);
                combined.putAll(playerType);
                channelResult3.success(combined);
                break;
            case 3:
                PlaybackSession playbackSession4 = this.session;
                MethodChannel.Result channelResult4 = this.result;
                // The session flag decides which engine is stopped, and only one of the two paths
                // runs.
                if (playbackSession4.usingMpv) {
                    MpvPlayerCore mpvPlayerCore = playbackSession4.player;
                    if (mpvPlayerCore != null) {
                        String[] command = new String[1];
                        command[0] = "stop";
                        DebugFlags debugFlags = MpvPlayerCore.DEBUG_FLAGS;
                        // mpv gets a single stop command and then its view is hidden; each step is
                        // skipped when there is no mpv player.
                        mpvPlayerCore.command(command, new CommandCallback(null, 3));
                    }
                    MpvPlayerCore mpvPlayerCore2 = playbackSession4.player;
                    if (mpvPlayerCore2 != null) {
                        mpvPlayerCore2.setVisible(false);
                    }
                } else {
                    MapViewHost mapViewHost3 = playbackSession4.exoHost;
                    if (mapViewHost3 != null) {
                        // Host teardown runs first: stop preparation, callback cancellation,
                        // overlay clearing and a state reset all happen before the engine itself
                        // is stopped.
                        mapViewHost3.prepareStop();
                        mapViewHost3.cancelCallbacks();
                        mapViewHost3.clearOverlays();
                        mapViewHost3.resetState();
                        ExoPlayerEngine exoPlayerEngine3 = mapViewHost3.engine;
                        if (exoPlayerEngine3 != null) {
                            exoPlayerEngine3.checkThread();
                            // The engine is stopped after a thread check and before the host
                            // applies its stopped state.
                            exoPlayerEngine3.stopInternal(null);
                            Object codec = ConverterRegistry.CODEC;
                            ItemIterator emptyIterator = ItemLists.EMPTY_ITERATOR;
                            ItemList emptyList = ItemList.EMPTY;
                            long positionUs = exoPlayerEngine3.playbackInfo.positionUs;
                            new ConverterRegistry(emptyList);
                        }
                        // The host's stop state and visibility are updated even when it has no
                        // engine.
                        mapViewHost3.applyStopState(false, true);
                        mapViewHost3.setVisible(false);
                    }
                }
                // Success is sent whichever path ran, including when no player existed.
                channelResult4.success(null);
                break;
            default:
                PlaybackSession playbackSession5 = this.session;
                MethodChannel.Result channelResult5 = this.result;
                MapViewHost mapViewHost4 = playbackSession5.exoHost;
                if (mapViewHost4 != null) {
                    // This mirrors action 0 but pauses: the pending play request is cleared here
                    // too, and playWhenReady is set to false.
                    mapViewHost4.pendingPlayRequest = null;
                    ExoPlayerEngine exoPlayerEngine4 = mapViewHost4.engine;
                    if (exoPlayerEngine4 != null) {
                        exoPlayerEngine4.setPlayWhenReady(false);
                    }
                }
                channelResult5.success(null);
                break;
        }
    }
}
