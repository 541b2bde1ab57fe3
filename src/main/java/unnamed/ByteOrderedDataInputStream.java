/*
 * Reads primitive values from a wrapped stream in a byte order that can be switched at any time,
 * while counting consumed bytes in position. readShort, readUnsignedShort, readInt and readLong
 * assemble their bytes by hand according to byteOrder. readFloat and readDouble reinterpret
 * readInt and readLong, so they follow the same order. readChar, readUTF, readBoolean and
 * readUnsignedByte delegate to DataInputStream, which always reads big endian. Skipping goes
 * through skipFully because skipBytes, mark and reset throw UnsupportedOperationException.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    /**
     * Scratch buffer for skipFully, allocated once at 8192 bytes the first time skip() makes no
     * progress, then reused.
     */
    public byte[] buffer;
    /**
     * Public and mutable; it is read on every multi-byte integer read, so it can be changed
     * between reads. A null value makes those reads throw IOException after their bytes are
     * already consumed.
     */
    public ByteOrder byteOrder;
    public final DataInputStream dataInputStream;
    /**
     * Total stream size when known: the array length for the byte-array constructor, copied from a
     * wrapped ByteOrderedDataInputStream, otherwise -1.
     */
    public int length;
    /**
     * Running count of bytes consumed, updated by each read and skip method.
     */
    public int position;

    public ByteOrderedDataInputStream(InputStream in) {
        this(in, 0);
    }

    /**
     * Set after delegating because the delegated constructor stores -1, since a
     * ByteArrayInputStream is not a ByteOrderedDataInputStream.
     */
    public ByteOrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), 0);
        this.length = bytes.length;
    }

    // The second argument is not used; the byte order always starts as big endian.
    public ByteOrderedDataInputStream(InputStream stream, int ignored) {
        this.dataInputStream = new DataInputStream(stream);
        this.dataInputStream.mark(0);
        this.position = 0;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.length = stream instanceof ByteOrderedDataInputStream ? ((ByteOrderedDataInputStream) stream).length : -1;
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer) throws IOException {
        this.position += buffer.length;
        this.dataInputStream.readFully(buffer);
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.position += length;
        this.dataInputStream.readFully(buffer, offset, length);
    }

    /**
     * Skips exactly byteCount bytes. It tries skip() first and, whenever that returns 0 or less,
     * reads up to 8192 bytes into the scratch buffer instead. Example: skipping 20000 bytes on a
     * stream whose skip() returns 0 reads 8192, 8192, then 3616 bytes. A zero or negative count
     * does nothing.
     */
    public final void skipFully(int byteCount) throws IOException {
        int totalSkipped = 0;
        while (totalSkipped < byteCount) {
            int skipped = (int) this.dataInputStream.skip(byteCount - totalSkipped);
            if (skipped <= 0) {
                if (this.buffer == null) {
                    this.buffer = new byte[8192];
                }
                skipped = this.dataInputStream.read(this.buffer, 0, Math.min(8192, byteCount - totalSkipped));
                if (skipped == -1) {
                    // Only the read fallback can detect end of stream; position is not updated on
                    // this path because it is only added after the loop.
                    throw new EOFException("Reached EOF while skipping " + byteCount + " bytes.");
                }
            }
            totalSkipped += skipped;
        }
        this.position += totalSkipped;
    }

    @Override // java.io.DataInput
    public final int skipBytes(int count) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int position = this.dataInputStream.read(buffer, offset, length);
        this.position += position;
        return position;
    }

    @Override // java.io.DataInput
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.dataInputStream.readBoolean();
    }

    @Override // java.io.DataInput
    public final byte readByte() throws IOException {
        this.position++;
        // Uses read() and turns its -1 into EOFException, so callers never receive -1 as a byte.
        int ch = this.dataInputStream.read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override // java.io.DataInput
    public final char readChar() throws IOException {
        this.position += 2;
        return this.dataInputStream.readChar();
    }

    @Override // java.io.DataInput
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override // java.io.DataInput
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override // java.io.DataInput
    public final int readInt() throws IOException {
        this.position += 4;
        int ch1 = this.dataInputStream.read();
        int ch2 = this.dataInputStream.read();
        int ch3 = this.dataInputStream.read();
        int ch4 = this.dataInputStream.read();
        // Each valid byte is 0 to 255, so the OR is negative only if some read returned -1. All
        // four reads happen before this check.
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Example: bytes 01 02 03 04 give 0x04030201 in little endian and 0x01020304 in big
            // endian.
            return (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final String readLine() {
        // Logs and returns null without touching the stream or position.
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override // java.io.DataInput
    public final long readLong() throws IOException {
        this.position += 8;
        int ch1 = this.dataInputStream.read();
        int ch2 = this.dataInputStream.read();
        int ch3 = this.dataInputStream.read();
        int ch4 = this.dataInputStream.read();
        int ch5 = this.dataInputStream.read();
        int ch6 = this.dataInputStream.read();
        int ch7 = this.dataInputStream.read();
        int ch8 = this.dataInputStream.read();
        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting because an int shift uses only the low
            // five bits of the distance, so an int shifted by 56 would really move by 24.
            return ((long) ch8 << 56) + ((long) ch7 << 48) + ((long) ch6 << 40) + ((long) ch5 << 32)
                    + ((long) ch4 << 24) + ((long) ch3 << 16) + ((long) ch2 << 8) + ch1;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((long) ch1 << 56) + ((long) ch2 << 48) + ((long) ch3 << 40) + ((long) ch4 << 32)
                    + ((long) ch5 << 24) + ((long) ch6 << 16) + ((long) ch7 << 8) + ch8;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final short readShort() throws IOException {
        this.position += 2;
        int ch1 = this.dataInputStream.read();
        int ch2 = this.dataInputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The cast keeps the sign: big-endian bytes FF FE give 0xFFFE, which becomes -2, while
            // readUnsignedShort returns 65534 for the same bytes.
            return (short) ((ch2 << 8) + ch1);
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((ch1 << 8) + ch2);
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final String readUTF() throws IOException {
        this.position += 2;
        return this.dataInputStream.readUTF();
    }

    @Override // java.io.DataInput
    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.dataInputStream.readUnsignedByte();
    }

    @Override // java.io.DataInput
    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        int ch1 = this.dataInputStream.read();
        int ch2 = this.dataInputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // No cast to short here, so the result stays in 0 to 65535.
            return (ch2 << 8) + ch1;
        }
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (ch1 << 8) + ch2;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        // Passes through to the wrapped stream and leaves position unchanged.
        return this.dataInputStream.available();
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        this.position++;
        return this.dataInputStream.read();
    }

    @Override // java.io.InputStream
    public final void mark(int readlimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override // java.io.InputStream
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }
}
