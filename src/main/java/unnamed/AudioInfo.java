package unnamed;

/** An audio sync frame's sample rate, frame size in bytes and sample count. */
public final class AudioInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    /**
     * frameSize is in bytes, and sampleCount is per frame.
     */
    public AudioInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
