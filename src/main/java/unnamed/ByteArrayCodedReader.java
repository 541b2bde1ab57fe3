/*
 * Byte-array reader that tracks an offset range and nests parse limits measured from its starting
 * offset.
 */
package unnamed;

public final class ByteArrayCodedReader extends CodedReader {
    public int bufferSizeAfterLimit;
    public int currentLimit = Integer.MAX_VALUE;
    public int limitPos;
    public final int pos;
    public final int start;

    public ByteArrayCodedReader(byte[] buffer, int off, int len, boolean isAliased) {
        this.limitPos = off + len;
        this.pos = off;
        this.start = off;
    }

    @Override
    public final int getPosition() {
        return this.pos - this.start;
    }

    @Override
    public final int pushLimit(int byteLimit) throws ProtoException {
        if (byteLimit >= 0) {
            int newLimit = getPosition() + byteLimit;
            if (newLimit < 0) {
                throw new ProtoException("Failed to parse the message.");
            }
            int totalLimit = this.currentLimit;
            if (newLimit <= totalLimit) {
                this.currentLimit = newLimit;
                // Adds back the bytes hidden by the previous limit, then hides any bytes past the
                // new one; for example, start 0, buffer end 100 and limit 30 give excess 70 and
                // limitPos 30.
                int bufferLimit = this.limitPos + this.bufferSizeAfterLimit;
                this.limitPos = bufferLimit;
                int bufferEnd = bufferLimit - this.start;
                int limit = this.currentLimit;
                if (bufferEnd > limit) {
                    int excess = bufferEnd - limit;
                    this.bufferSizeAfterLimit = excess;
                    this.limitPos = bufferLimit - excess;
                } else {
                    this.bufferSizeAfterLimit = 0;
                }
                return totalLimit;
            }
            throw ProtoException.truncatedMessage();
        }
        throw ProtoException.negativeSize();
    }
}
