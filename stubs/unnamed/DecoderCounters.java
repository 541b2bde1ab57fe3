// Stand-in for media3 DecoderCounters (not in this repository): rendered and dropped frame counts of a decoder.
package unnamed;

public final class DecoderCounters {
    public int renderedFrames;
    public int droppedFrames;
}
