package unnamed;

/** FLAC stream facts used when searching for frames: sample count, smallest frame size, largest block size. */
public class StreamInfo {
    public final long totalSamples;
    /**
     * In bytes, as in FLAC's STREAMINFO block; maxBlockSize counts samples.
     */
    public final int minFrameSize;
    public final int maxBlockSize;

    public StreamInfo(long totalSamples, int minFrameSize, int maxBlockSize) {
        this.totalSamples = totalSamples;
        this.minFrameSize = minFrameSize;
        this.maxBlockSize = maxBlockSize;
    }
}
