/*
 * Wraps a byte array with content-based equality and hashing, so instances holding equal bytes
 * compare equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

/** Immutable bytes. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        // Keeps the caller's array without copying it.
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteString && Arrays.equals(bytes, ((ByteString) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
