/*
 * Immutable holder of minimum and maximum buffer durations in milliseconds; their order is
 * unchecked.
 */
package unnamed;

/** The load control's buffer durations. */
public final class BufferConfig {
    public final int minBufferMs;
    public final int maxBufferMs;

    public BufferConfig(int minBufferMs, int maxBufferMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
    }
}
