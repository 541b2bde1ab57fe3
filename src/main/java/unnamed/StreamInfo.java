package unnamed;

/** Stream facts used when searching for frames: total sample count and smallest frame size. */
public class StreamInfo {
    public final long totalSamples;
    public final int minFrameSize;

    public StreamInfo(long totalSamples, int minFrameSize) {
        this.totalSamples = totalSamples;
        this.minFrameSize = minFrameSize;
    }
}
