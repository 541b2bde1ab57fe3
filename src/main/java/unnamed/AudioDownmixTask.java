/*
 * Runs a queued downmix update against the owner's current MapViewHost. The new settings are
 * stored on host and then read back from host while the matrices are built, so host is the single
 * source of the values in use. Each matrix goes into the mixer's matrix cache, keyed by input
 * count. When downmix is disabled, the identity matrices take their place. Playback is reloaded
 * only when the on/off flag itself flips, and the method channel is answered last.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.List;

/**
 * Applies the downmix settings to host, rebuilds the matrices for 3 to 8 input channels, and
 * always answers result.success with TRUE, also when host is null or nothing changed.
 */
public final class AudioDownmixTask implements Runnable {
    public final PlaybackSession owner;
    public final Boolean enabled;
    public final int centerBoostDb;
    public final boolean normalize;
    public final MethodChannel.Result result;

    public AudioDownmixTask(PlaybackSession owner, Boolean enabled, int centerBoostDb, boolean normalize,
            MethodChannel.Result result) {
        this.owner = owner;
        this.enabled = enabled;
        this.centerBoostDb = centerBoostDb;
        this.normalize = normalize;
        this.result = result;
    }

    @Override
    public final void run() {
        MapViewHost host = this.owner.exoHost;
        if (host != null) {
            // Unboxing needs enabled to be non-null; a null Boolean throws NullPointerException
            // here.
            boolean enabled = this.enabled;
            // Clamps the boost to 0..12 dB before it is compared with host, so 15 becomes 12 and
            // -2 becomes 0.
            int centerBoost = MathUtils.constrain(this.centerBoostDb, 0, 12);
            // This comparison is kept on its own because only a flip of this flag triggers the
            // reload at the end.
            boolean changed = host.downmixEnabled != enabled;
            boolean normalize = this.normalize;
            // When all three values already match, nothing is touched and the task goes straight
            // to answering.
            if (changed || host.centerBoostDb != centerBoost || host.normalizeDownmix != normalize) {
                host.downmixEnabled = enabled;
                host.centerBoostDb = centerBoost;
                host.normalizeDownmix = normalize;
                MapViewHost.applyAudioConfig(1, host, host.audioConfig);
                host.log("info", "audio-downmix",
                        enabled ? "Stereo downmix enabled (centerBoost=" + centerBoost + "dB, normalize=" + normalize + ")"
                        : "Stereo downmix disabled");
                // Without a channel mixer the settings are still stored and logged, but no
                // matrices are rebuilt.
                PlayerRenderersFactory mixer = host.channelMixer;
                if (mixer != null) {
                    ChannelMixingAudioProcessor filterMap = mixer.matrixCache;
                    // Covers input counts 3 to 8; every matrix built here has exactly 2 output
                    // channels.
                    for (int channelCount = 3; channelCount < 9; channelCount++) {
                        float[] matrix = null;
                        build: {
                            if (host.downmixEnabled) {
                                // Boost and normalize are read back from host, not from the
                                // locals. For boost 0 the center gain is 10^(-3/20) ≈ 0.708, for 6
                                // it is 10^(3/20) ≈ 1.413, and for 12 it is about 2.818.
                                int boost = host.centerBoostDb;
                                boolean normalizeGain = host.normalizeDownmix;
                                // Center gain in linear scale, 3 dB below the requested boost.
                                float centerGain = (float) Math.pow(10.0, (MathUtils.constrain(boost, 0, 12) + -3.0F) / 20.0F);
                                List rows;
                                // Each row holds one input channel's gains into the left and right
                                // outputs. The first two rows come from MiscUtils.frontLeftRow and
                                // frontRightRow. For 3 and for 5 to 8 inputs, the third row sends
                                // centerGain equally to both outputs.
                                switch (channelCount) {
                                    case 3:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {centerGain, centerGain}});
                                        break;
                                    case 4:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {0.70710677F, 0.0F}, {0.0F, 0.70710677F}});
                                        break;
                                    case 5:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {centerGain, centerGain}, {0.70710677F, 0.0F},
                                                {0.0F, 0.70710677F}});
                                        break;
                                    // From 6 inputs on, the fourth row is all zero, so that input
                                    // reaches neither output.
                                    case 6:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {centerGain, centerGain}, {0.0F, 0.0F},
                                                {0.70710677F, 0.0F}, {0.0F, 0.70710677F}});
                                        break;
                                    // The seventh input is split evenly, with 0.5 going into each
                                    // output.
                                    case 7:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {centerGain, centerGain}, {0.0F, 0.0F},
                                                {0.70710677F, 0.0F}, {0.0F, 0.70710677F}, {0.5F, 0.5F}});
                                        break;
                                    // The seventh and eighth inputs repeat the left-only and
                                    // right-only gains of the fifth and sixth inputs.
                                    case 8:
                                        rows = CollectionUtils.listOf(new float[][]{MiscUtils.frontLeftRow(),
                                                MiscUtils.frontRightRow(), {centerGain, centerGain}, {0.0F, 0.0F},
                                                {0.70710677F, 0.0F}, {0.0F, 0.70710677F}, {0.70710677F, 0.0F},
                                                {0.0F, 0.70710677F}});
                                        break;
                                    default:
                                        break build;
                                }
                                // Flattens the rows into one array with two entries per input. Row
                                // r lands at offsets 2r and 2r+1, so 6 inputs give 12 floats.
                                int length = rows.size() * 2;
                                matrix = new float[length];
                                Iterator iterator = rows.iterator();
                                int rowIndex = 0;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    int nextIndex = rowIndex + 1;
                                    if (rowIndex < 0) {
                                        CollectionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    float[] row = (float[]) next;
                                    int offset = rowIndex * 2;
                                    matrix[offset] = row[0];
                                    matrix[offset + 1] = row[1];
                                    rowIndex = nextIndex;
                                }
                                if (normalizeGain) {
                                    // Scale down so neither output channel sums above unity gain.
                                    int size = rows.size();
                                    float leftSum = 0.0F;
                                    float rightSum = 0.0F;
                                    for (int row = 0; row < size; row++) {
                                        int offset = row * 2;
                                        leftSum += matrix[offset];
                                        rightSum += matrix[offset + 1];
                                    }
                                    // Because 1.0 is part of the max, the matrix is never scaled
                                    // up. Sums of 2.0 and 1.5 give a max of 2.0 and halve every
                                    // entry, while sums of 0.9 and 0.8 leave the matrix unchanged.
                                    float max = Math.max(leftSum, Math.max(rightSum, 1.0F));
                                    if (max > 1.0F) {
                                        for (int k = 0; k < length; k++) {
                                            matrix[k] /= max;
                                        }
                                    }
                                }
                            }
                        }
                        ChannelMixingMatrix mixMatrix;
                        // A null matrix means downmix is off, so the identity matrix for this
                        // count is taken from index channelCount - 1 instead.
                        if (matrix != null) {
                            mixMatrix = new ChannelMixingMatrix(channelCount, 2, matrix);
                        } else {
                            PlayerRenderersFactory current = host.channelMixer;
                            if (current == null) {
                                // If the mixer or the identity matrix is missing, the whole loop
                                // ends here, and this count and all higher ones keep whatever the
                                // cache already held.
                                break;
                            }
                            mixMatrix = current.identityMatrices[channelCount - 1];
                            if (mixMatrix == null) {
                                break;
                            }
                        }
                        int inputChannels = mixMatrix.inputCount;
                        filterMap.matrices.put(inputChannels, mixMatrix);
                    }
                }
                // A change to boost or normalize alone never reloads; a reload also needs an
                // engine and a current URL.
                if (host.engine != null && changed && host.currentUrl != null) {
                    host.reloadPlayback("audio-downmix");
                }
            }
        }
        // The answer is sent only after any reload request above has been issued.
        Boolean done = Boolean.TRUE;
        this.result.success(done);
    }
}
