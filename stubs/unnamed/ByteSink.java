// Stand-in for media3 ParsableByteArray as the extractors here use it (not in this repository): data (a), limit and a read position.
package unnamed;

public final class ByteSink {
    public byte[] a;
    public int position;
    public int limit;

    public ByteSink() {
        this.a = new byte[0];
    }

    public ByteSink(int limit) {
        this.a = new byte[limit];
        this.limit = limit;
    }

    /** Resets to limit bytes of room, reusing the array when it is big enough. */
    public void J(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    /** Reads an unsigned big-endian 32-bit value. */
    public long B() {
        long value = ((a[position] & 0xFFL) << 24) | ((a[position + 1] & 0xFFL) << 16) | ((a[position + 2] & 0xFFL) << 8) | (a[position + 3] & 0xFFL);
        position += 4;
        return value;
    }

    /** Copies length bytes from the read position into target. */
    public void readInto(byte[] target, int offset, int length) {
        System.arraycopy(a, position, target, offset, length);
        position += length;
    }

    /** Replaces the data with the first limit bytes of data. */
    public void setData(int limit, byte[] data) {
        this.a = data;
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
