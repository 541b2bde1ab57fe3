/*
 * Wraps a CarrierAudioSink and passes nearly every call straight through, adding two behaviours.
 * Formats matched by the optional directOutputFilter are reported as unsupported, with each
 * blocked MIME type logged once. The reported position is adjusted with two AtomicLong counters
 * handed in by the caller: playedCounter can move the position ahead of the sink's own value, and
 * writtenCounter adds an offset phased in after playback starts. The anchor fields are set by the
 * first handleBuffer after construction, flush or reset, rebased by setPlaybackParameters and
 * cleared by flush and reset.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingAudioSink implements AudioRenderSink {
    public final CarrierAudioSink sink;
    public final AtomicLong playedCounter;
    public final AtomicLong writtenCounter;
    public final Function1 directOutputFilter;
    public final ValueProvider supplier;
    public final AudioLogger logger;
    /**
     * Long.MIN_VALUE means no buffer since construction, flush or reset; while unanchored,
     * getCurrentPositionUs returns the sink's position unchanged.
     */
    public long startPtsUs = Long.MIN_VALUE;
    /**
     * Speed applied to the played count since the last speed change; reset restores 1.0 but flush
     * keeps it.
     */
    public float playbackSpeed = 1.0f;
    public long positionBaseUs = Long.MIN_VALUE;
    /**
     * playedCounter value at the last speed change, so only the count after it is scaled by the
     * current speed.
     */
    public long speedChangeFrames = 0L;
    /**
     * Span of position past startPtsUs over which the writtenCounter offset grows to its full
     * value; 0 applies the full offset at once.
     */
    public long smoothingWindowUs = 0L;
    /**
     * Never cleared by flush or reset, so only the first non-empty buffer of this instance is
     * logged.
     */
    public boolean loggedFirstBuffer = false;
    public final LinkedHashSet blockedOutputNames = new LinkedHashSet<>();

    public ForwardingAudioSink(CarrierAudioSink sink, AtomicLong playedCounter, AtomicLong writtenCounter,
            DirectOutputPredicate directOutputFilter, ValueProvider supplier, SinkLogger logger) {
        this.sink = sink;
        this.playedCounter = playedCounter;
        this.writtenCounter = writtenCounter;
        this.directOutputFilter = directOutputFilter;
        this.supplier = supplier;
        this.logger = logger;
    }

    public final boolean shouldBlockDirect(TrackFormat audioFormat) {
        Function1 filter = this.directOutputFilter;
        // With no filter nothing is blocked; the filter's result is cast to Boolean, so it must
        // return one.
        if (filter != null && (Boolean) filter.invoke(audioFormat)) {
            String name = audioFormat.sampleMimeType;
            // Formats with no sample MIME type share the name unknown and are logged together
            // once.
            if (name == null) {
                name = "unknown";
            }
            // each blocked output is only reported once
            if (this.blockedOutputNames.add(name)) {
                AudioLogger audioLogger = this.logger;
                if (audioLogger != null) {
                    audioLogger.log("info", "audio", StringFormat.concat("Blocking direct ", name, " output; decoded PCM output will be preferred"));
                }
            }
            // Blocking is returned on every matching call, even when the log line was skipped as a
            // repeat.
            return true;
        }
        return false;
    }

    @Override
    public final void setDelayPadding(int delay, int padding) {
        this.sink.setDelayPadding(delay, padding);
    }

    @Override
    public final void setVolume(float volume) {
        this.sink.setVolume(volume);
    }

    @Override
    public final void setListener(VolumeProvider trackSwitchListener) {
        this.sink.listener = trackSwitchListener;
    }

    @Override
    public final void play() {
        this.sink.play();
    }

    @Override
    public final void setSurfaceListener(SurfaceListener audioAttributes) {
        this.sink.setSurfaceListener(audioAttributes);
    }

    @Override
    public final void handleDiscontinuity() {
        this.sink.handleDiscontinuity();
    }

    @Override
    public final void flush() {
        // Clears the anchors and sets playedCounter to Long.MIN_VALUE, which keeps the
        // played-count estimate off until the counter turns positive again; unlike reset,
        // playbackSpeed is kept.
        this.startPtsUs = Long.MIN_VALUE;
        this.positionBaseUs = Long.MIN_VALUE;
        this.speedChangeFrames = 0L;
        this.smoothingWindowUs = 0L;
        this.playedCounter.set(Long.MIN_VALUE);
        this.sink.flush();
    }

    @Override
    public final boolean hasPendingData() {
        return this.sink.hasPendingData();
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.sink.playbackParameters;
    }

    @Override
    public final void setAudioSessionId(int audioSessionId) {
        this.sink.setAudioSessionId(audioSessionId);
    }

    @Override
    public final long getBufferSizeUs() {
        return this.sink.getBufferSizeUs();
    }

    @Override
    public final boolean isEnded() {
        return this.sink.isEnded();
    }

    @Override
    public final void setMediaBackend(MediaBackend mediaBackend) {
        this.sink.setMediaBackend(mediaBackend);
    }

    @Override
    public final int getFormatSupport(TrackFormat audioFormat) {
        return shouldBlockDirect(audioFormat) ? 0 : this.sink.getFormatSupport(audioFormat);
    }

    @Override
    public final boolean handleBuffer(long timestampUs, ByteBuffer buffer, int accessUnits) throws SinkWriteException {
        if (!this.loggedFirstBuffer && buffer.hasRemaining()) {
            this.loggedFirstBuffer = true;
            AudioLogger audioLogger = this.logger;
            if (audioLogger != null) {
                audioLogger.log("debug", "audio-sink", "First buffer: size=" + buffer.remaining() + "B, pts=" + timestampUs + "us, accessUnits=" + accessUnits);
            }
        }
        // The first buffer after construction, flush or reset anchors both the start and the
        // position base at its timestamp.
        if (this.startPtsUs == Long.MIN_VALUE) {
            this.startPtsUs = timestampUs;
            this.positionBaseUs = timestampUs;
            this.speedChangeFrames = 0L;
            long written = this.writtenCounter.get();
            // Example: a written value of -50_000 gives max(200_000, 100_000) = 200_000, and
            // 150_000 gives 300_000; the window is fixed here, while getCurrentPositionUs reads
            // the counter's current value each time.
            this.smoothingWindowUs = written != 0 ? Math.max(200_000L, Math.abs(written) * 2) : 0L;
        }
        return this.sink.handleBuffer(timestampUs, buffer, accessUnits);
    }

    @Override
    public final ImmutableFlags getFormatCapabilities(TrackFormat audioFormat) {
        return this.sink.getFormatCapabilities(audioFormat);
    }

    @Override
    public final void setOutputMode(int outputMode) {
        this.sink.setOutputMode(outputMode);
    }

    @Override
    public final long getCurrentPositionUs(boolean sourceEnded) {
        long o = this.sink.getCurrentPositionUs(sourceEnded);
        if (o == Long.MIN_VALUE || this.positionBaseUs == Long.MIN_VALUE) {
            return o;
        }
        // prefer the position estimated from the played counter when it runs ahead
        long played = this.playedCounter.get();
        // A non-positive count, including the Long.MIN_VALUE set by flush and reset, skips the
        // estimate. Example: base 1_000_000, played 500_000, speedChangeFrames 0 and speed 1.0
        // give 1_500_000, which replaces a sink position of 1_400_000 but not 1_480_000, as it
        // must lead by more than 30_000.
        if (played > 0) {
            long estimated = this.positionBaseUs + ((long) ((played - this.speedChangeFrames) * this.playbackSpeed));
            if (estimated > o + 30_000L) {
                o = estimated;
            }
        }
        long written = this.writtenCounter.get();
        if (written == 0) {
            return o;
        }
        // the offset is phased in linearly over the smoothing window
        long startedUs = o - this.startPtsUs;
        // Example: written 100_000, window 200_000 and a position 50_000 past startPtsUs add
        // 100_000 * 50_000 / 200_000 = 25_000; from 200_000 past the start on, the full 100_000 is
        // added.
        return o + ((this.smoothingWindowUs <= 0 || startedUs >= this.smoothingWindowUs) ? written : (written * startedUs) / this.smoothingWindowUs);
    }

    @Override
    public final void disableTunneling() {
        this.sink.disableTunneling();
    }

    @Override
    public final void pause() {
        this.sink.pause();
    }

    @Override
    public final void setAudioAttributes(AudioAttributes audioAttributes2) {
        this.sink.setAudioAttributes(audioAttributes2);
    }

    @Override
    public final void setCallback(SinkListener sinkListener) {
        // The listener is not handed to the sink directly but wrapped in a SinkCallback that also
        // holds this wrapper.
        SinkCallback sinkCallback = new SinkCallback(sinkListener, 8, this);
        this.sink.callback = sinkCallback;
    }

    @Override
    public final void release() {
        this.sink.release();
    }

    @Override
    public final void reset() {
        this.startPtsUs = Long.MIN_VALUE;
        this.positionBaseUs = Long.MIN_VALUE;
        this.speedChangeFrames = 0L;
        this.smoothingWindowUs = 0L;
        this.playbackSpeed = 1.0f;
        this.playedCounter.set(Long.MIN_VALUE);
        this.sink.reset();
    }

    @Override
    public final void setMediaPositionOffset(long offsetUs) {
        this.sink.mediaPositionOffset = offsetUs;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        long played = this.playedCounter.get();
        if (played > 0 && this.positionBaseUs != Long.MIN_VALUE) {
            // Moves the base to the position reached at the old speed and restarts the scaled
            // count there. Example: base 0, played 1_000, speedChangeFrames 0, speed 1.0 become
            // base 1_000 and speedChangeFrames 1_000, so a new speed of 2.0 scales only counts
            // beyond 1_000; while unanchored or with no positive count, only the speed is
            // recorded.
            this.positionBaseUs += (long) ((played - this.speedChangeFrames) * this.playbackSpeed);
            this.speedChangeFrames = played;
        }
        this.playbackSpeed = playbackParameters.speed;
        this.sink.setPlaybackParameters(playbackParameters);
    }

    @Override
    public final void setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
        this.sink.setPreferredDevice(audioDeviceInfo);
    }

    @Override
    public final boolean supportsFormat(TrackFormat audioFormat) {
        // Requires both that the filter does not block the format and that the sink reports a
        // nonzero level; a blocked format goes through the same once-per-name logging as
        // getFormatSupport.
        return !shouldBlockDirect(audioFormat) && this.sink.getFormatSupport(audioFormat) != 0;
    }

    @Override
    public final void markEndOfStream() {
        this.sink.endOfStreamMarked = true;
    }

    @Override
    public final void enableOutput(OutputConfig output) throws SinkException {
        this.sink.enableOutput(output);
    }

    @Override
    public final void prepare() {
        this.sink.prepare();
    }

    @Override
    public final SinkStatus getSinkStatus() {
        return this.sink.getSinkStatus();
    }

    @Override
    public final void setTrackInfo(AuxEffectInfo auxEffect) {
        this.sink.setTrackInfo(auxEffect);
    }

    @Override
    public final void setOffloadMode(int offloadMode) {
        this.sink.setOffloadMode(offloadMode);
    }

    @Override
    public final void setSkipSilenceEnabled(boolean enabled) {
        this.sink.setSkipSilenceEnabled(enabled);
    }
}
