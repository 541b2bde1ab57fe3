/*
 * A FilterOutputStream whose array writes go to the wrapped stream in one call, not through
 * FilterOutputStream's default byte-by-byte loop.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * The stream chunks are joined into.
 */
public final class StitchOutput extends FilterOutputStream {
    public StitchOutput(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws java.io.IOException {
        out.write(b, off, len);
    }
}
