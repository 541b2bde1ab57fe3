/*
 * Applies one audio toggle requested over a Flutter method channel to the player's host. A nonzero
 * mode sets audio passthrough and mode zero sets loudness normalization. When the flag actually
 * changes, the task stores it, publishes a state notification and logs it. If media is loaded, it
 * then either applies the option live or reloads it. The channel receives a success reply of true
 * on both paths, including when there is no host or the value is unchanged.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class AudioSettingTask implements Runnable {
    /**
     * Selects the setting: zero for loudness normalization, any other value for audio passthrough.
     */
    public final int mode;
    public final PlaybackSession holder;
    /**
     * Unboxed in the comparisons below, so it must not be null.
     */
    public final Boolean enabled;
    public final MethodChannel.Result result;

    public AudioSettingTask(PlaybackSession holder, Boolean enabled, MethodChannel.Result result, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.enabled = enabled;
        this.result = result;
    }

    public final void run() {
        boolean liveApplicable;
        MethodChannel.Result result = this.result;
        Boolean isEnabled = this.enabled;
        PlaybackSession videoPlayer = this.holder;
        int i = this.mode;
        String disabledText = "disabled";
        if (i != 0) {
            MapViewHost host = videoPlayer.exoHost;
            // Nothing changes when the host is absent or already holds this value; the reply below
            // still reports success.
            if (host != null && host.passthroughEnabled != isEnabled) {
                host.passthroughEnabled = isEnabled;
                MapViewHost.notifyState(1, host, host.stateToken);
                host.log("info", "audio", "Audio passthrough ".concat(isEnabled ? "enabled" : disabledText));
                if (host.currentUrl != null) {
                    AudioOutputFormat format = host.audioOutputFormat;
                    Integer formatId = format != null ? format.formatId : null;
                    TrackFormat cf = host.currentAudioFormat();
                    String codec_mime = cf != null ? cf.sampleMimeType : null;
                    // Live application is considered only for a non-streaming source whose output
                    // format and track MIME type are both known and whose codec passes the
                    // passthrough check; any other case reloads the option.
                    if (!host.streaming && formatId != null && codec_mime != null && CodecSupport.isPassthroughCodec(codec_mime)) {
                        // Goes live only when the change agrees with output support: enabling on a
                        // supported output format, or disabling on an unsupported one. E.g.
                        // enabling while isOutputSupported returns false gives false and forces a
                        // reload.
                        liveApplicable = isEnabled ? CodecSupport.isOutputSupported(formatId) : !CodecSupport.isOutputSupported(formatId);
                        if (liveApplicable) {
                            host.applyLiveOption("audio-passthrough");
                        } else {
                            MapViewHost.reloadOption$default(host, "audio-passthrough", false, false, null, null, null, null, 252);
                        }
                    } else {
                        MapViewHost.reloadOption$default(host, "audio-passthrough", false, false, null, null, null, null, 252);
                    }
                }
            }
            result.success(Boolean.TRUE);
            return;
        }
        MapViewHost host2 = videoPlayer.exoHost;
        // Same flow as passthrough, except that the normalizer is started or released before the
        // option is reapplied.
        if (host2 != null && host2.audioNormalizationEnabled != isEnabled) {
            host2.audioNormalizationEnabled = isEnabled;
            MapViewHost.notifyState(1, host2, host2.stateToken);
            host2.log("info", "audio-normalization", "Loudness normalization ".concat(isEnabled ? "enabled" : disabledText));
            if (isEnabled) {
                host2.enableNormalizer();
            } else {
                host2.audioNormalizer.release();
            }
            if (host2.currentUrl != null) {
                String path2 = host2.currentPath();
                boolean pathMatch2 = ObjectUtils.areEqual(path2, host2.lastPath);
                AudioOutputFormat format2 = host2.audioOutputFormat;
                Integer formatId2 = format2 != null ? format2.formatId : null;
                TrackFormat cf2 = host2.currentAudioFormat();
                String codec_mime2 = cf2 != null ? cf2.sampleMimeType : null;
                // Also requires the current path to equal the last recorded one, so a path change
                // always reloads.
                if (pathMatch2 && !host2.streaming && formatId2 != null && codec_mime2 != null && MapViewHost.isSupportedCodec(codec_mime2)) {
                    // Inverse of the passthrough rule: enabling normalization goes live only when
                    // the output format is not supported, and disabling only when it is.
                    liveApplicable = isEnabled ? !CodecSupport.isOutputSupported(formatId2) : CodecSupport.isOutputSupported(formatId2);
                    if (liveApplicable) {
                        host2.applyLiveOption("audio-normalization");
                    } else {
                        MapViewHost.reloadOption$default(host2, "audio-normalization", false, false, null, null, null, null, 252);
                    }
                } else {
                    MapViewHost.reloadOption$default(host2, "audio-normalization", false, false, null, null, null, null, 252);
                }
            }
        }
        result.success(Boolean.TRUE);
    }
}
