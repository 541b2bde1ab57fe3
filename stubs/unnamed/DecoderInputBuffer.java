// Stand-in for media3 DecoderInputBuffer (not in this repository): a sample buffer with its time and flags.
package unnamed;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public final int bufferReplacementMode;
    public final int paddingSize;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public long timestamp;
    public int flags;

    public DecoderInputBuffer(int bufferReplacementMode, int paddingSize) {
        this.bufferReplacementMode = bufferReplacementMode;
        this.paddingSize = paddingSize;
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
        if (supplementalData != null) {
            supplementalData.clear();
        }
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final boolean getFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final boolean isEndOfStream() {
        return getFlag(4);
    }

    public final boolean isKeyFrame() {
        return getFlag(1);
    }

    public final boolean hasSupplementalData() {
        return getFlag(268435456);
    }

    /** Makes room for length more bytes after the current position. */
    public void reserve(int length) {
        // bufferReplacementMode is ignored here, so the stub always grows into a heap buffer,
        // while media3 throws when replacement is disabled and allocates direct buffers in direct
        // mode.
        int required = length + paddingSize;
        if (data == null) {
            data = ByteBuffer.allocate(required);
            return;
        }
        int position = data.position();
        if (data.capacity() >= position + required) {
            data.limit(data.capacity());
            return;
        }
        ByteBuffer grown = ByteBuffer.allocate(position + required);
        data.flip();
        grown.put(data);
        data = grown;
    }
}
