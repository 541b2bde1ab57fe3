// Stand-in for media3 DefaultAudioSink (not in this repository): keeps the sink's settings and play state and consumes the buffers it is given, tracking the position from their timestamps; it has no audio output of its own.
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class CarrierAudioSink implements AudioRenderSink {
    /** The sink's listener (set by the wrapping sinks). */
    public Object listener;
    /** The callback that wraps the listener (set by ForwardingAudioSink). */
    public Object callback;
    public Object volumeSource;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public long mediaPositionOffset;
    public long offsetUs;
    public boolean endOfStreamMarked;
    /** Milliseconds counted since the output was last flushed by the periodic check. */
    public long lastTimestampMs;
    /** The platform track; null as this stand-in opens none. */
    public AudioTrack output;

    private Object config;
    private boolean playing;
    private long positionUs = Long.MIN_VALUE;
    private float volume = 1.0f;
    private int audioSessionId;
    private boolean skipSilenceEnabled;

    public void configure(Object config) {
        this.config = config;
    }

    public void setDelayPadding(int delay, int padding) {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void setSurfaceListener(SurfaceListener listener) {
    }

    public void handleDiscontinuity() {
    }

    public void flush() {
        positionUs = Long.MIN_VALUE;
        endOfStreamMarked = false;
    }

    public void reset() {
        flush();
        playing = false;
        config = null;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    public void release() {
        reset();
    }

    public boolean hasPendingData() {
        // Always false; DefaultAudioSink reports true while written audio is still to be played.
        return false;
    }

    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
    }

    public void setPlayerListener(PlayerListener playerListener) {
    }

    public long getBufferSizeUs() {
        return 0;
    }

    public boolean isEnded() {
        return endOfStreamMarked;
    }

    public void setMediaBackend(MediaBackend mediaBackend) {
    }

    /** 0: the format is not supported (no output to check it against). */
    public int getFormatSupport(TrackFormat audioFormat) {
        return 0;
    }

    public ImmutableFlags getFormatCapabilities(TrackFormat audioFormat) {
        return null;
    }

    /** Consumes the whole buffer; the position moves to its timestamp. */
    public boolean handleBuffer(long timestampUs, ByteBuffer buffer, int accessUnits) {
        // Takes every buffer whole; DefaultAudioSink can keep part of it and return false when its
        // track is full.
        buffer.position(buffer.limit());
        positionUs = timestampUs;
        return true;
    }

    public void setOutputMode(int outputMode) {
    }

    /** Position of the last consumed buffer, or Long.MIN_VALUE when none since the last flush. */
    public long getCurrentPositionUs(boolean sourceEnded) {
        return positionUs == Long.MIN_VALUE ? Long.MIN_VALUE : positionUs + mediaPositionOffset;
    }

    public void disableTunneling() {
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public void setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
    }

    public void enableOutput(OutputConfig output) {
    }

    public void prepare() {
    }

    public SinkStatus getSinkStatus() {
        return null;
    }

    public void setTrackInfo(AuxEffectInfo auxEffect) {
    }

    public void setOffloadMode(int offloadMode) {
    }

    public void setSkipSilenceEnabled(boolean enabled) {
        this.skipSilenceEnabled = enabled;
    }
}
