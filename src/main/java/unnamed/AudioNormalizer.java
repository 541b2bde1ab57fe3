/*
 * Applies loudness processing to one audio session through Android audio effects, preferring a
 * full-band DynamicsProcessing compressor followed by a limiter on API 28 and later. When that
 * cannot be built it falls back to a LoudnessEnhancer with fixed gain. attach tears down any
 * earlier effect before creating a new one, and skips the work when the same session and channel
 * count already have an effect. release disables and frees whichever effect is held and clears the
 * session state.
 */
package unnamed;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;

public final class AudioNormalizer {
    public final MpvLogCallback logger;
    public int sessionId;
    public int channelCount;
    public LoudnessEnhancer loudnessEnhancer;
    public DynamicsProcessing dynamicsProcessing;

    public AudioNormalizer(MpvLogCallback logger) {
        this.logger = logger;
    }

    /**
     * A missing channel count is treated as stereo and the result is clamped to 1–8; for example,
     * null gives 2 and 12 gives 8.
     */
    public final void attach(int audioSessionId, Integer demuxerChannelCount) {
        int channelCount = MathUtils.clampInt(demuxerChannelCount != null ? demuxerChannelCount.intValue() : 2, 1, 8);
        // Re-attaching with the same session and channel count is a no-op, but only while an
        // effect is actually held.
        if (audioSessionId == this.sessionId && channelCount == this.channelCount && (this.dynamicsProcessing != null || this.loudnessEnhancer != null)) {
            return;
        }

        // Session 0 just releases the current effect and attaches nothing.
        release();
        if (audioSessionId == 0) {
            return;
        }

        this.sessionId = audioSessionId;
        this.channelCount = channelCount;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                {
                    // Zero input gain, with only the multiband compressor (one band) and the
                    // limiter in use.
                    DynamicsProcessing.Channel ch = new DynamicsProcessing.Channel(0f, false, 0, true, 1, false, 0, true);

                    // A single band with a 20 kHz cutoff compresses the whole audible range as
                    // one. Example, ignoring the knee: a −14 dB signal is 20 dB over the −34 dB
                    // threshold, 4:1 leaves 5 dB over, so −29 dB, and the 15 dB post gain brings
                    // it back to −14 dB.
                    DynamicsProcessing.MbcBand band0 = new DynamicsProcessing.MbcBand(
                            true,
                            20000f,    // cutoff_frequency
                            30f,       // attack_time
                            300f,      // release_time
                            4f,        // ratio
                            -34f,      // threshold
                            6f,        // knee_width
                            -90f,      // noise_gate_threshold
                            1f,        // expander_ratio
                            0f,        // pre_gain
                            15f        // post_gain
                    );
                    DynamicsProcessing.Mbc mbc = new DynamicsProcessing.Mbc(true, true, 1);
                    mbc.setBand(0, band0);
                    ch.setMbc(mbc);

                    // Post-gain limiter
                    DynamicsProcessing.Limiter limiter = new DynamicsProcessing.Limiter(
                            true, true, 0,
                            1f,     // attackTime (ms)
                            60f,    // releaseTime (ms)
                            10f,    // ratio
                            -3f,    // threshold (dB)
                            0f      // postGain
                    );
                    ch.setLimiter(limiter);

                    // The builder's stage flags and band counts must match the Channel's, or the
                    // settings copied by setAllChannelsTo would not fit.
                    DynamicsProcessing.Config config = new DynamicsProcessing.Config.Builder(
                            0,
                            channelCount,
                            false,
                            0,
                            true,
                            1,
                            false,
                            0,
                            true)
                            .setPreferredFrameDuration(10f) // 480 samples @ 48kHz, 441 @ 44.1kHz
                            .setAllChannelsTo(ch)
                            .build();
                    // Any exception from here, including from construction, falls through to the
                    // LoudnessEnhancer path.
                    DynamicsProcessing dp = new DynamicsProcessing(0, audioSessionId, config);
                    dp.setEnabled(true);
                    this.dynamicsProcessing = dp;
                    this.logger.apply3("info", "audio-normalization", "DynamicsProcessing attached (session=" + audioSessionId + ", channels=" + channelCount + ")");
                    return; // success — don't fall through to LoudnessEnhancer
                }
            }
            catch (Exception error) {
                this.logger.apply3("warn", "audio-normalization", "DynamicsProcessing unavailable (" + error.getClass().getSimpleName() + ": " + error.getMessage() + "); trying LoudnessEnhancer");
                this.dynamicsProcessing = null;
            }
        }

        try {
            LoudnessEnhancer le = new LoudnessEnhancer(audioSessionId);
            // 900 millibels is a fixed 9 dB boost with no compression.
            le.setTargetGain(900);
            le.setEnabled(true);
            this.loudnessEnhancer = le;
            this.logger.apply3("info", "audio-normalization", "LoudnessEnhancer attached (session=" + audioSessionId + ", gain=900mB)");
        }
        catch (Exception fallbackError) {
            this.loudnessEnhancer = null;
            // With neither effect available, the session and channel count are cleared so the next
            // attach tries again instead of returning early.
            this.sessionId = 0;
            this.channelCount = 0;
            this.logger.apply3("warn", "audio-normalization", "No loudness effect available on this device (" + fallbackError.getClass().getSimpleName() + ": " + fallbackError.getMessage() + ")");
        }
    }

    /**
     * Each step has its own try, so a failure to disable an effect does not stop its release, and
     * the fields are cleared in every case.
     */
    public final void release() {
        DynamicsProcessing dynamicsProcessing = this.dynamicsProcessing;
        if (dynamicsProcessing != null) {
            try {
                AudioEffectUtils.disable(dynamicsProcessing);
            }
            catch (Throwable ignored) {
            }

            try {
                dynamicsProcessing.release();
            }
            catch (Throwable ignored) {
			}
        }

        this.dynamicsProcessing = null;
        AudioEffect effect = this.loudnessEnhancer;
        if (effect != null) {
            try {
                effect.setEnabled(false);
            }
            catch (Throwable ignored) {
            }

            try {
                effect.release();
            }
            catch (Throwable ignored) {
            }
        }

        this.loudnessEnhancer = null;
        this.sessionId = 0;
        this.channelCount = 0;
    }
}
