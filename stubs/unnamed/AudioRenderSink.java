// Stand-in for media3 AudioSink (not in this repository): the audio output a renderer writes to. Every call has a neutral
// default so each sink implements only what it does; the second names of a call (configure, playToEndOfStream, setListener,
// setAuxEffectInfo, setOffsetUs) lead to the first ones.
package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;

public interface AudioRenderSink extends AudioOutput {
    default void enableOutput(OutputConfig output) throws SinkException {
    }

    default void configure(SinkConfig config) throws SinkException {
        enableOutput(config);
    }

    /**
     * Marks the whole buffer consumed and returns true without writing audio anywhere; a media3
     * sink may take only part of a buffer and return false so the caller retries.
     */
    default boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int count) throws SinkWriteException {
        buffer.position(buffer.limit());
        return true;
    }

    /**
     * Refuses every format, as getFormatSupport below does by returning 0; media3's
     * DefaultAudioSink accepts PCM.
     */
    default boolean supportsFormat(TrackFormat format) {
        return false;
    }

    default int getFormatSupport(TrackFormat format) {
        return 0;
    }

    default ImmutableFlags getFormatCapabilities(TrackFormat format) {
        return ImmutableFlags.DEFAULT;
    }

    default long getCurrentPositionUs(boolean sourceEnded) {
        return Long.MIN_VALUE;
    }

    default long getWrittenFrames() {
        return 0L;
    }

    default long getBufferSizeUs() {
        return -9223372036854775807L;
    }

    default SinkStatus getSinkStatus() {
        return null;
    }

    default void setPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    default PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    default boolean isEnded() {
        return true;
    }

    default boolean hasPendingData() {
        return false;
    }

    default void markEndOfStream() {
    }

    default void playToEndOfStream() {
        markEndOfStream();
    }

    default void setCallback(SinkListener listener) {
    }

    default void setListener(SinkListener listener) {
        setCallback(listener);
    }

    default void setListener(VolumeProvider listener) {
    }

    default void setPlayerListener(PlayerListener playerListener) {
    }

    default void setTrackInfo(AuxEffectInfo auxEffect) {
    }

    default void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        setTrackInfo(auxEffectInfo);
    }

    default void setMediaPositionOffset(long offsetUs) {
    }

    default void setOffsetUs(long offsetUs) {
        setMediaPositionOffset(offsetUs);
    }

    default void setVolumeSource(VolumeSource volumeSource) {
    }

    default void setMediaBackend(MediaBackend mediaBackend) {
    }

    default void setSurfaceListener(SurfaceListener listener) {
    }

    default void setAudioSessionId(int audioSessionId) {
    }

    default void setAudioAttributes(AudioAttributes audioAttributes) {
    }

    default void setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
    }

    default void setVolume(float volume) {
    }

    default void setSkipSilenceEnabled(boolean enabled) {
    }

    default void setDelayPadding(int delay, int padding) {
    }

    default void setOutputMode(int outputMode) {
    }

    default void setOffloadMode(int offloadMode) {
    }

    default void disableTunneling() {
    }

    default void handleDiscontinuity() {
    }

    default void prepare() {
    }

    default void play() {
    }

    default void pause() {
    }

    default void flush() {
    }

    default void stop() {
    }

    default void reset() {
    }

    default void release() {
    }
}
