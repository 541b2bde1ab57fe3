/*
 * Packs several decoder input buffers into one by copying each appended buffer's remaining bytes
 * after those already held. It keeps the first buffer's timestamp and key-frame flag and counts
 * the buffers packed. Appends are refused at maxCount buffers or past a byte cap, and clear resets
 * the count so a new batch can start.
 */
package unnamed;

/*
 * Buffer that serves as a container for one or more smaller buffers.
 *
 * It keeps the timestamp of the first buffer and the timestamp of the last appended one.
 */
public final class ConcatenatingBuffer extends DecoderInputBuffer {

    public long lastTimestamp;

    public int count;

    /**
     * Checked only once the buffer is non-empty, so the first append always succeeds even when
     * maxCount is zero.
     */
    public int maxCount;

    public ConcatenatingBuffer(int bufferSize, int bufferFlags) {
        super(bufferSize, bufferFlags);
    }

    @Override
    public final void clear() {
        super.clear();
        count = 0;
    }

    public final boolean append(DecoderInputBuffer buffer) {
        // Rejects buffers with flag bit 1073741824 set, with supplemental data, or marked end of
        // stream.
        Checks.checkArgument(!buffer.getFlag(1073741824));
        Checks.checkArgument(!buffer.hasSupplementalData());
        Checks.checkArgument(!buffer.isEndOfStream());
        if (isNotEmpty()) {
            if (count >= maxCount) {
                return false;
            }
            // The byte cap applies only when both sides hold data; with 2,500,000 bytes written
            // and 600,000 remaining, the projected 3,100,000 exceeds 3,072,000 and append returns
            // false.
            if (buffer.data != null && data != null) {
                int projectedSize = data.position() + buffer.data.remaining();
                if (projectedSize > 3072000) {
                    return false;
                }
            }
        }
        // Only the first buffer sets the timestamp and key-frame flag; every buffer updates
        // lastTimestamp.
        if (count++ == 0) {
            timestamp = buffer.timestamp;
            if (buffer.isKeyFrame()) {
                setFlags(1);
            }
        }
        var data = buffer.data;
        if (data != null) {
            reserve(data.remaining());
            this.data.put(data);
        }
        lastTimestamp = buffer.timestamp;
        return true;
    }

    public final boolean isNotEmpty() {
        return count > 0;
    }
}
