// Stand-in for media3 ChannelMixingAudioProcessor (not in this repository): mixes channels with the matrix kept for the input channel count.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ChannelMixingAudioProcessor implements AudioProcessor {
    public final ConcurrentHashMap<Integer, ChannelMixingMatrix> matrices = new ConcurrentHashMap<>();
}
