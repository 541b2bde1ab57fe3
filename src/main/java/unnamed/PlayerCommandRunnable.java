/*
 * Runs one player command that carries a value and a Flutter result: mode 0 turns a percent into
 * an engine volume, and any other mode sets the playback speed. Each path changes the engine only
 * when a host and an engine exist, then mirrors the value into the session's property. Both paths
 * answer the callback with success.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class PlayerCommandRunnable implements Runnable {
    // 0 sets the volume (percent), any other value sets the playback speed
    public final int mode;
    public final PlaybackSession session;
    public final Float value;
    public final MethodChannel.Result callback;

    public PlayerCommandRunnable(PlaybackSession session, Float value, MethodChannel.Result callback, int mode) {
        this.mode = mode;
        this.session = session;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PlaybackSession playbackSession = session;
                Float value = this.value;
                MethodChannel.Result volumeCallback = callback;
                MapViewHost mapViewHost = playbackSession.exoHost;
                if (mapViewHost != null) {
                    // Percent becomes a fraction, e.g. 150 → 1.5 and -20 → -0.2, which the clamp
                    // below limits to 1.0 and 0.0.
                    float volumeFraction = value / 100.0f;
                    ExoPlayerEngine exoPlayerEngine = mapViewHost.engine;
                    if (exoPlayerEngine != null) {
                        float clamped = MathUtils.clamp(volumeFraction, 0.0f, 1.0f);
                        exoPlayerEngine.verifyThread();
                        // The engine check runs before its volume field is read or written, and
                        // the value is clamped a second time to the same 0–1 range.
                        float volume = Tags.clamp(clamped, 0.0f, 1.0f);
                        // A volume equal to the current one sends nothing, so a repeated command
                        // causes no message to the internal player and no listener event.
                        if (exoPlayerEngine.volume != volume) {
                            exoPlayerEngine.volume = volume;
                            exoPlayerEngine.internalPlayer.handler.obtainMessage(32, Float.valueOf(volume)).sendToTarget();
                            exoPlayerEngine.listeners.sendEvent(22, new VolumeChangedEvent(volume));
                        }
                    }
                    PlaybackSession playbackSession2 = mapViewHost.session;
                    if (playbackSession2 != null) {
                        // The session property is kept in percent.
                        playbackSession2.updateProperty(Double.valueOf((double) (volumeFraction * 100.0f)), "volume");
                    }
                }
                // The result is answered even when no host or engine exists, so the Flutter call
                // is not left pending.
                volumeCallback.success(null);
                return;
            default:
                PlaybackSession playbackSession3 = this.session;
                Float f = this.value;
                MethodChannel.Result speedCallback = this.callback;
                MapViewHost mapViewHost2 = playbackSession3.exoHost;
                if (mapViewHost2 != null) {
                    // Speed is held to 0.25–8, e.g. 10 → 8 and 0.1 → 0.25.
                    float speed = MathUtils.clamp(f, 0.25f, 8.0f);
                    ExoPlayerEngine exoPlayerEngine2 = mapViewHost2.engine;
                    if (exoPlayerEngine2 != null) {
                        PlaybackParameters currentParameters = exoPlayerEngine2.playbackParameters();
                        // Only the speed changes; the current pitch is carried over.
                        PlaybackParameters newParameters = new PlaybackParameters(speed, currentParameters.pitch);
                        exoPlayerEngine2.verifyThread();
                        if (!exoPlayerEngine2.playbackInfo.playbackParameters.equals(newParameters)) {
                            PlaybackInfo playbackInfo = exoPlayerEngine2.playbackInfo;
                            PlaybackInfo updatedInfo = playbackInfo.copyWithPlaybackParameters(newParameters);
                            // When the parameters differ, the pending-ack count is raised before
                            // message 4 goes to the internal player, and playback info is then
                            // updated locally with the new parameters.
                            exoPlayerEngine2.pendingOperationAcks++;
                            exoPlayerEngine2.internalPlayer.handler.obtainMessage(4, newParameters).sendToTarget();
                            exoPlayerEngine2.updatePlaybackInfo(updatedInfo, 0, false, 5, -9223372036854775807L, -1);
                        }
                    }
                    // Output is reconfigured after every speed command that reaches a host, even
                    // when the engine is missing or the speed is unchanged.
                    MapViewHost.reconfigureOutput(mapViewHost2, "speed changed", false, false, null, null, null, null, 252);
                    PlaybackSession playbackSession4 = mapViewHost2.session;
                    if (playbackSession4 != null) {
                        playbackSession4.updateProperty(Double.valueOf((double) speed), "speed");
                    }
                }
                speedCallback.success(null);
                return;
        }
    }
}
