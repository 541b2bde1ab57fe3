// Stand-in for media3 AudioProcessor.StreamMetadata (not in this repository): what an audio processor is told on flush.
package unnamed;

public final class FlushMetadata {
    public static final FlushMetadata DEFAULT = new FlushMetadata(0L);

    public final long positionOffsetUs;

    public FlushMetadata(long positionOffsetUs) {
        this.positionOffsetUs = positionOffsetUs;
    }
}
