// Stand-in for media3 DefaultLoadControl (not in this repository): how much media to buffer before and during playback.
package unnamed;

public final class DefaultLoadControl {
    public final DefaultAllocator allocator;
    public final int minBufferMs;
    public final int bufferForPlaybackMs;
    public final int maxBufferMs;
    public final int minBufferForLiveMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int backBufferMs;
    public final int targetBufferBytes;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final BufferDefaults defaults;

    /**
     * Every value is stored without checks, unlike media3, which rejects inconsistent buffer
     * durations such as a max buffer below the min buffer.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int bufferForPlaybackMs, int maxBufferMs, int minBufferForLiveMs, int bufferForPlaybackAfterRebufferMs, int backBufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, BufferDefaults defaults) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.maxBufferMs = maxBufferMs;
        this.minBufferForLiveMs = minBufferForLiveMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.backBufferMs = backBufferMs;
        this.targetBufferBytes = targetBufferBytes;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.defaults = defaults;
    }
}
