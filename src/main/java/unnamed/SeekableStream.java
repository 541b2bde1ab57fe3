package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An input stream that can be moved to an absolute position. */
public abstract class SeekableStream {
	public final InputStream input;

	protected SeekableStream(InputStream input) {
		this.input = input;
	}

	public abstract void seek(long position) throws IOException;

	public int read(byte[] buffer, int offset, int length) throws IOException {
		// Reads from the current position; returns -1 at end of stream, as InputStream does.
		return this.input.read(buffer, offset, length);
	}
}
