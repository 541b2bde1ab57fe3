/*
 * Mutable record for one indexed buffer, holding its data and header buffers and its owner, plus
 * counters for bytes read, sequences, drops and retries, and first and last timestamps.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class StreamBuffer {
    public ByteBuffer buffer;
    public long bytesRead;
    public long droppedCount;
    public final ByteBuffer header;
    public final int index;
    public AtlasDrawInfo owner;
    public long retryCount;
    public long sequenceCount;
    public int state;
    public long firstTimestamp = 0;
    public long lastTimestamp = -9223372036854775807L;

    public StreamBuffer(int index, ByteBuffer buffer, ByteBuffer header, AtlasDrawInfo owner) {
        this.index = index;
        this.buffer = buffer;
        this.header = header;
        // A new buffer starts in state 1 with every counter at zero.
        this.state = 1;
        this.owner = owner;
        this.bytesRead = 0L;
        this.sequenceCount = 0L;
        this.droppedCount = 0L;
        this.retryCount = 0L;
    }
}
