// Stand-in for media3 DefaultAudioTrackBufferSizeProvider and its builder (not in this repository): AudioTrack buffer durations.
package unnamed;

public final class DefaultAudioTrackBufferSizeProvider {
    public int minDurationUs = 250000;
    public int maxDurationUs = 750000;
    public int multiplicationFactor = 4;
    public int passthroughDurationUs = 250000;

    public DefaultAudioTrackBufferSizeProvider() {
    }

    public DefaultAudioTrackBufferSizeProvider(DefaultAudioTrackBufferSizeProvider builder) {
        this.minDurationUs = builder.minDurationUs;
        this.maxDurationUs = builder.maxDurationUs;
        this.multiplicationFactor = builder.multiplicationFactor;
        this.passthroughDurationUs = builder.passthroughDurationUs;
    }
}
