// Stand-in for media3 DefaultExtractorInput (not in this repository): an ExtractorInput over a DataReader with peeking.
package unnamed;

import java.util.Arrays;

/**
 * A peek that reaches the end of input after some bytes have been peeked, or with allowEndOfInput
 * unset, throws IllegalStateException in this stub, unlike media3's DefaultExtractorInput, which
 * throws EOFException.
 */
public class ExtractorInputReader implements ExtractorInput {
    public final DataReader source;
    public final long length;
    public long position;
    public byte[] peekBuffer = new byte[0];
    public int peekLength;
    public int peekPosition;

    public ExtractorInputReader(DataReader source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        int fromPeek = Math.min(peekLength, length);
        if (fromPeek > 0) {
            System.arraycopy(peekBuffer, 0, buffer, offset, fromPeek);
            dropPeeked(fromPeek);
            position += fromPeek;
            return fromPeek;
        }
        int read = source.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public int skip(int length) {
        byte[] scratch = new byte[Math.max(1, Math.min(length, 4096))];
        return read(scratch, 0, scratch.length);
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /** Peeks length bytes into target; false when the input ends first and allowEndOfInput is set. */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    /** Moves the peek position on by length bytes, reading them from the source as needed. */
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        int end = peekPosition + length;
        if (end > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(end, peekBuffer.length * 2));
        }
        while (peekLength < end) {
            int read = source.read(peekBuffer, peekLength, end - peekLength);
            if (read == -1) {
                if (allowEndOfInput && peekLength == peekPosition) {
                    return false;
                }
                throw new IllegalStateException("End of input while peeking");
            }
            peekLength += read;
        }
        peekPosition = end;
        return true;
    }

    public void resetPeekPosition() {
        peekPosition = 0;
    }

    private void dropPeeked(int count) {
        peekLength -= count;
        peekPosition = Math.max(0, peekPosition - count);
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekLength);
    }
}
