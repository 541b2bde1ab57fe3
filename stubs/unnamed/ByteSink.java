// Stand-in for media3 ParsableByteArray as the extractors here use it (not in this repository): data, limit and a read position.
package unnamed;

public final class ByteSink {
    public byte[] data;
    public int position;
    public int limit;

    public ByteSink() {
        this.data = new byte[0];
    }

    public ByteSink(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Resets to limit bytes of room, reusing the array when it is big enough. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    /** Reads an unsigned big-endian 32-bit value. */
    public long readUnsignedInt() {
        long value = ((data[position] & 0xFFL) << 24) | ((data[position + 1] & 0xFFL) << 16) | ((data[position + 2] & 0xFFL) << 8) | (data[position + 3] & 0xFFL);
        position += 4;
        return value;
    }

    /** Copies length bytes from the read position into target. */
    public void readInto(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    /** Replaces the data with the first limit bytes of data. */
    public void setData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setHeader(int limit, byte[] data) {
        setData(limit, data);
    }

    public int bytesLeft() {
        return limit - position;
    }
}
