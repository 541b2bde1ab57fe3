/*
 * Routes audio either to a default sink or, for qualifying TrueHD and DTS-HD tracks, to a carrier
 * sink fed with bursts from a format-specific packer. configure picks the route and the packer,
 * resets the packing state and configures only the chosen sink. handleBuffer scans input, packs
 * bursts, stamps each from the first input timestamp plus the carrier frames already sent, and
 * parks a refused burst for retry. When a packer reports it needs a fallback, the current reset
 * epoch is recorded so shouldPassthrough refuses the carrier until release advances the epoch, and
 * the listener is asked to reconfigure. Playback controls go to the active sink, while settings
 * are copied to both sinks.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends TrueHD and DTS-HD as IEC 61937 bursts through a separate carrier sink at 192000Hz/8ch
 * when the format qualifies for passthrough, and leaves every other format on the default sink.
 */
public final class IecPassthroughAudioSink implements AudioRenderSink {

   public final AudioLogger logger;
   public final DtsMaPacker dtsMaPacker;
   public final IoBuffer ioBuffer;
   /**
    * Holds either ioBuffer, used for every MIME type except DTS-HD, or dtsMaPacker.
    */
   public BitstreamPacker activePacker;
   public AudioRenderSink activeSink;

   public final ForwardingAudioSink defaultSink;
   public final CarrierAudioSink carrierSink;
   public final PassthroughPredicate trueHdPredicate;
   public final PassthroughPredicate dtsHdPredicate;
   public boolean passthroughEnabled;
   public boolean warnedBitrate;
   public PlaybackParameters playbackParameters;
   /**
    * Epoch counter that only release advances.
    */
   public final AtomicInteger resetCounter;
   /**
    * Holds the resetCounter value at which a packer fallback was taken, and is -1 until the first
    * one; shouldPassthrough refuses while it equals the current epoch.
    */
   public volatile int lastSampleRate;
   /**
    * Burst the carrier refused; it is resent first on the next handleBuffer call with
    * pendingTimeUs.
    */
   public ByteBuffer pendingBuffer;
   public long pendingTimeUs;
   /**
    * Long.MIN_VALUE + 1 marks the value as unset; the first passthrough input buffer sets it.
    */
   public long startTimeUs;
   /**
    * Carrier frames emitted since the last reset, used to timestamp the next burst.
    */
   public long encodedFrames;
   /**
    * resetCounter value captured by configure.
    */
   public int sinkEpoch;
   public SinkListener listener;

   /**
    * Runs once per epoch: the comparison makes repeated fallbacks within one configuration log and
    * notify only once. Storing sinkEpoch makes shouldPassthrough fail for that epoch, so the
    * requested reconfigure sends the track to the default sink.
    */
   public void onSampleRateChanged() {
      if (this.lastSampleRate != this.sinkEpoch) {
         this.lastSampleRate = this.sinkEpoch;
         AudioLogger logger = this.logger;
         if (logger != null) {
            String message = this.activePacker == this.dtsMaPacker
               ? "DTS-HD bitstream cannot ride the 192kHz carrier (44.1kHz-family core or non-standard framing); leaving the carrier so it decodes"
               : "TrueHD bitstream announced a 44.1kHz-family rate its container did not; leaving the carrier so it decodes";
            logger.log("warn", "audio", message);
         }

         SinkListener listener = this.listener;
         if (listener != null) listener.onReconfigureNeeded();

      }
   }

   public IecPassthroughAudioSink(
      final ForwardingAudioSink defaultSink,
      final CarrierAudioSink carrierSink,
      final PassthroughPredicate trueHdPredicate,
      final PassthroughPredicate dtsHdPredicate,
      final RendererContext logger
   ) {
      this.ioBuffer = new IoBuffer();
      this.dtsMaPacker = new DtsMaPacker();
      this.activePacker = this.ioBuffer;
      this.activeSink = defaultSink;
      this.startTimeUs = -9223372036854775807L;
      final PlaybackParameters defaults = PlaybackParameters.DEFAULT;
      this.playbackParameters = defaults;
      this.resetCounter = new AtomicInteger(0);
      this.lastSampleRate = -1;
      this.defaultSink = defaultSink;
      this.carrierSink = carrierSink;
      this.trueHdPredicate = trueHdPredicate;
      this.dtsHdPredicate = dtsHdPredicate;
      this.logger = logger;
   }

   /**
    * Clears the framing state of both packers and the burst timeline, so packing resyncs and the
    * next input timestamp restarts burst timing.
    */
   public void resetBuffers() {
      final IoBuffer packer = this.ioBuffer;
      packer.state = 0;
      packer.frameSize = 0;
      packer.frameOffset = 0;
      packer.burstLength = 0;
      packer.pendingBytes = 0;
      packer.synced = false;
      Arrays.fill(packer.buffers[0], (byte) 0);
      Arrays.fill(packer.buffers[1], (byte) 0);
      final DtsMaPacker dtsMaPacker = this.dtsMaPacker;
      dtsMaPacker.state = 0;
      dtsMaPacker.coreOnly = false;
      dtsMaPacker.synced = false;
      this.pendingBuffer = null;
      this.startTimeUs = -9223372036854775807L;
      this.encodedFrames = 0L;
   }

   @Override
   public void configure(final SinkConfig config) throws SinkException {
      final TrackFormat inputFormat = config.format;
      final String mimeType = inputFormat.sampleMimeType;
      final boolean passthroughEnabled = this.shouldPassthrough(inputFormat);
      if (passthroughEnabled != this.passthroughEnabled) {
         AudioLogger logger;
         if ((logger = this.logger) != null) {
            String message;
            if (passthroughEnabled) {
               message = (ValueChecks.areEqual(mimeType, "audio/vnd.dts.hd") ? "DTS-HD" : "TrueHD (MAT)").concat(" via IEC 61937 carrier at 192000Hz/8ch");
            } else message = "Leaving the IEC 61937 carrier; audio returns to the normal sink";
            logger.log("info", "audio", message);
         }

      }

      this.passthroughEnabled = passthroughEnabled;
      // Captured so a later fallback can tell whether release has run since this configuration.
      this.sinkEpoch = this.resetCounter.get();
      this.activePacker = ValueChecks.areEqual(mimeType, "audio/vnd.dts.hd")
         ? this.dtsMaPacker
         : this.ioBuffer;

      final ForwardingAudioSink defaultSink = this.defaultSink;
      final CarrierAudioSink carrierSink = this.carrierSink;
      this.activeSink = passthroughEnabled ? carrierSink : defaultSink;
      this.warnedBitrate = false;
      this.resetBuffers();
      if (passthroughEnabled) {
         final FormatBuilder builder = new FormatBuilder();
         builder.sampleMimeType = MimeHelper.normalize("audio/raw");
         builder.pcmEncoding = 2;
         builder.channelCount = 8;
         builder.sampleRate = 192000;
         final TrackFormat carrierFormat = new TrackFormat(builder);
         final SinkConfigBuilder configBuilder = new SinkConfigBuilder(carrierFormat);
         configBuilder.bufferSize = config.bufferSize;
         configBuilder.outputChannels = config.outputChannels;
         carrierSink.configure(configBuilder.build());
      } else defaultSink.configure(config);
   }

   @Override
   public void setPlaybackParameters(final PlaybackParameters playbackParameters) {
      // The default sink gets the real parameters, while the carrier gets them only at speed 1.0
      // and DEFAULT otherwise.
      final boolean wasUnit = this.playbackParameters.speed == 1.0f;
      final boolean isUnit = playbackParameters.speed == 1.0f;
      this.playbackParameters = playbackParameters;
      this.defaultSink.setPlaybackParameters(playbackParameters);
      PlaybackParameters setParams;
      if (isUnit) setParams = playbackParameters;
      else {
         setParams = PlaybackParameters.DEFAULT;

      }

      this.carrierSink.setPlaybackParameters(setParams);
      // Because shouldPassthrough requires speed 1.0, crossing 1.0 needs a reconfigure when the
      // carrier is active, or when speed has just returned to 1.0 and passthrough may become
      // possible.
      if (wasUnit != isUnit && (this.passthroughEnabled || isUnit)) {
         AudioLogger logger = this.logger;
         String prefix = "Playback speed ";
         String suffix = isUnit ? "returned to" : "left";
         if (logger != null) logger.log("info", "audio", StringHelper.concat(prefix, suffix, " 1.0x; re-evaluating the bitstream carrier"));

         SinkListener listener = this.listener;
         if (listener != null) listener.onReconfigureNeeded();

      }
   }

   @Override
   public PlaybackParameters getPlaybackParameters() {
      // The carrier may hold DEFAULT, so the stored parameters are reported instead.
      if (this.passthroughEnabled) return this.playbackParameters;
      else {
         final PlaybackParameters playbackParameters = this.activeSink.getPlaybackParameters();
         return playbackParameters;
      }
   }

   @Override
   public boolean isEnded() {
      return this.activeSink.isEnded();
   }

   @Override
   public boolean hasPendingData() {
      // A parked burst counts as pending even when the active sink has drained.
      return this.pendingBuffer != null || this.activeSink.hasPendingData();
   }

   @Override
   public void playToEndOfStream() {
      this.activeSink.playToEndOfStream();
   }

   @Override
   public void setPlayerListener(final PlayerListener playerListener) {
      this.defaultSink.setPlayerListener(playerListener);
      this.carrierSink.setPlayerListener(playerListener);
   }

   @Override
   public void setAudioSessionId(final int audioSessionId) {
      this.defaultSink.setAudioSessionId(audioSessionId);
      this.carrierSink.setAudioSessionId(audioSessionId);
   }

   @Override
   public void setAuxEffectInfo(final AuxEffectInfo auxEffectInfo) {
      this.defaultSink.setAuxEffectInfo(auxEffectInfo);
      this.carrierSink.setAuxEffectInfo(auxEffectInfo);
   }

   @Override
   public void setVolumeSource(final VolumeSource volumeSource) {
      // The volume source and the offset are written straight into the sinks' fields rather than
      // through setters.
      this.defaultSink.sink.volumeSource = volumeSource;
      this.carrierSink.volumeSource = volumeSource;
   }

   @Override
   public void setVolume(final float volume) {
      this.defaultSink.setVolume(volume);
      this.carrierSink.setVolume(volume);
   }

   @Override
   public void setSkipSilenceEnabled(final boolean skipSilenceEnabled) {
      this.defaultSink.setSkipSilenceEnabled(skipSilenceEnabled);
   }

   @Override
   public void setListener(final SinkListener listener) {
      this.listener = listener;
      this.defaultSink.setListener(listener);
      this.carrierSink.listener = listener;
   }

   /**
    * Checks run in this order: TrueHD or DTS-HD MIME type, no fallback in the current epoch, a
    * 48000, 96000 or 192000 sample rate, speed 1.0, dtsHdPredicate false and trueHdPredicate true.
    * For example, a TrueHD track at 44100Hz fails the rate check.
    */
   public boolean shouldPassthrough(final TrackFormat audioFormat) {
      if (!ValueChecks.areEqual(audioFormat.sampleMimeType, "audio/true-hd") && !ValueChecks.areEqual(audioFormat.sampleMimeType, "audio/vnd.dts.hd")) return false;
      if (this.lastSampleRate == this.resetCounter.get()) return false;
      final int sampleRate = audioFormat.sampleRate;
      if (sampleRate != 48000 && sampleRate != 96000 && sampleRate != 192000) return false;

      if (this.playbackParameters.speed != 1.0f) return false;

      if (((Boolean) this.dtsHdPredicate.invoke(audioFormat))) return false;

      if (!((Boolean) this.trueHdPredicate.invoke(audioFormat))) return false;

      return true;
   }

   @Override
   public void reset() {
      this.resetBuffers();
      this.defaultSink.reset();
      this.carrierSink.reset();
   }

   @Override
   public void stop() {
      this.resetBuffers();
      // stop and flush clear the packing state before acting on whichever sink is active.
      this.activeSink.stop();
   }

   @Override
   public void flush() {
      this.resetBuffers();
      this.activeSink.flush();
   }

   @Override
   public void play() {
      this.activeSink.play();
   }

   @Override
   public void pause() {
      this.activeSink.pause();
   }

   @Override
   public boolean handleBuffer(long presentationTimeUs, ByteBuffer buffer, int count) throws SinkWriteException {
      int availableBytes;
      if (!this.passthroughEnabled) return this.defaultSink.handleBuffer(presentationTimeUs, buffer, count);
      else {
         final ByteBuffer pendingBuffer = this.pendingBuffer;
         final CarrierAudioSink carrierSink = this.carrierSink;
         if (pendingBuffer != null) {
            // If the carrier still refuses the burst, the call returns false with the input
            // untouched, so the caller resends the same buffer.
            if (!carrierSink.handleBuffer(this.pendingTimeUs, pendingBuffer, 1)) return false;
            this.pendingBuffer = null;
         }

         if (buffer.hasRemaining()) {
            if (this.startTimeUs == -9223372036854775807L) this.startTimeUs = presentationTimeUs;
            final byte[] bytes = new byte[ availableBytes = buffer.remaining() ];
            // Copying from a duplicate leaves buffer's position alone; the position advances only
            // by the bytes a packer actually consumed.
            buffer.duplicate().get(bytes);
            int offset = 0;
            while (offset < availableBytes) {
               // scan returns how many bytes to hand to pack next; 0 means the rest cannot be
               // used, so it is dropped and the buffer is reported as consumed.
               int bytesConsumed = this.activePacker.scan(bytes, offset, availableBytes);
               if (this.activePacker.needsFallback()) {
                  this.onSampleRateChanged();
                  return false;
               } else if (bytesConsumed == 0) {
                  ((Buffer) buffer).position(buffer.limit());
                  return true;
               }

               // pack returns null until a complete burst is ready; a fallback reported after
               // either call returns false so the caller reconfigures instead of writing.
               final ByteBuffer burst = this.activePacker.pack(bytes, offset, bytesConsumed);
               if (this.activePacker.needsFallback()) {
                  this.onSampleRateChanged();
                  return false;
               }

               offset += bytesConsumed;
               ((Buffer) buffer).position(buffer.position() + bytesConsumed);
               if (burst != null) {
                  // The core-only warning is logged at most once per configure.
                  if (this.activePacker == this.dtsMaPacker && this.dtsMaPacker.coreOnly && !this.warnedBitrate) {
                     this.warnedBitrate = true;
                     final AudioLogger logger = this.logger;
                     if (logger != null) logger.log("warn", "audio", "DTS-HD MA bitrate exceeds the IEC 61937 carrier; sending the DTS core substream for ~60s");

                  }

                  // carrier runs at 192000 frames per second, 16 bytes per frame
                  long burstTimeUs = this.startTimeUs + (this.encodedFrames * 1000000L) / 192000L;
                  this.encodedFrames += burst.remaining() / 16L;
                  if (!carrierSink.handleBuffer(burstTimeUs, burst, 1)) {
                     // encodedFrames already includes this burst, so bursts packed later keep
                     // their spacing when this one is resent.
                     this.pendingBuffer = burst;
                     this.pendingTimeUs = burstTimeUs;
                     return false;
                  }
               }
            }
         }
         return true;
      }
   }

   @Override
   public int getFormatSupport(final TrackFormat audioFormat) {
      final String mimeType = audioFormat.sampleMimeType;
      if (this.shouldPassthrough(audioFormat)) return 2;

      // && binds tighter than ||, so TrueHD is refused here outright, DTS-HD only when
      // trueHdPredicate accepts it, and everything else is left to the default sink.
      if (ValueChecks.areEqual(mimeType, "audio/true-hd") || ValueChecks.areEqual(mimeType, "audio/vnd.dts.hd") && ((Boolean) this.trueHdPredicate.invoke(audioFormat))) return 0;
      return this.defaultSink.getFormatSupport(audioFormat);
   }

   @Override
   public long getCurrentPositionUs(final boolean sourceEnded) {
      return this.activeSink.getCurrentPositionUs(sourceEnded);
   }

   @Override
   public long getWrittenFrames() {
      return this.activeSink.getWrittenFrames();
   }

   @Override
   public void handleDiscontinuity() {
      this.defaultSink.handleDiscontinuity();
   }

   @Override
   public void setOffsetUs(final long offsetUs) {
      this.defaultSink.sink.offsetUs = offsetUs;
      this.carrierSink.offsetUs = offsetUs;
   }

   @Override
   public void prepare() {
      this.defaultSink.prepare();
   }

   @Override
   public boolean supportsFormat(final TrackFormat audioFormat) {
      final String mimeType = audioFormat.sampleMimeType;
      if (this.shouldPassthrough(audioFormat)) return true;

      // Applies the same rule as getFormatSupport, as a boolean.
      if (ValueChecks.areEqual(mimeType, "audio/true-hd") || ValueChecks.areEqual(mimeType, "audio/vnd.dts.hd") && ((Boolean) this.trueHdPredicate.invoke(audioFormat))) return false;
      return this.defaultSink.supportsFormat(audioFormat);
   }

   @Override
   public void setPreferredDevice(final AudioDeviceInfo preferredDevice) {
      this.defaultSink.setPreferredDevice(preferredDevice);
      this.carrierSink.setPreferredDevice(preferredDevice);
   }

   @Override
   public void setAudioAttributes(final AudioAttributes audioAttributes2) {
      this.defaultSink.setAudioAttributes(audioAttributes2);
      this.carrierSink.setAudioAttributes(audioAttributes2);
   }

   @Override
   public void release() {
      // Advancing the epoch lifts any fallback block for the next configuration.
      this.resetCounter.incrementAndGet();
      this.resetBuffers();
      this.defaultSink.release();
      this.carrierSink.release();
   }
}
