package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Growable byte buffer whose backing array can be read without a copy.
 */
public final class ByteArrayWriter extends ByteArrayOutputStream {
    public final byte[] buffer() {
        // The live array: it can be longer than size(), and later writes may change or replace it.
        return buf;
    }
}
