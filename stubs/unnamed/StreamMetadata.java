// Stand-in for media3 AudioProcessor.StreamMetadata (not in this repository): what an audio processor is told on flush.
package unnamed;

public final class StreamMetadata {
    public static final StreamMetadata DEFAULT = new StreamMetadata(0L);

    public final long positionOffsetUs;

    public StreamMetadata(long positionOffsetUs) {
        this.positionOffsetUs = positionOffsetUs;
    }
}
