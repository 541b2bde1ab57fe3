/*
 * Exposes a SeekableStream as an Android MediaDataSource, seeking only when a requested offset
 * differs from the tracked position and capping each read at the stream's reported available
 * bytes.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDataSource extends MediaDataSource {
    /**
     * Offset where the next sequential read starts; set to -1 after a failed read so the next call
     * always seeks.
     */
    public long position;
    public final SeekableStream stream;

    public InputStreamDataSource(SeekableStream stream) {
        this.stream = stream;
    }

    @Override
    public void close() {
        // Intentionally empty
    }

    @Override
    public long getSize() {
        // -1 tells MediaDataSource that the total size is unknown.
        return -1L;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        SeekableStream stream = this.stream;
        InputStream inputStream = stream.input;
        if (size == 0) {
            return 0;
        }

        try {
            if (position < 0L) {
                return -1;
            }
            long currentPosition = this.position;

            if (currentPosition != position) {
                // Treated as end of data: with position 100 and 50 bytes available, a request at
                // 150 or beyond returns -1 without seeking.
                if (currentPosition >= 0L && position >= currentPosition + inputStream.available()) {
                    return -1;
                }
                stream.seek(position);
                this.position = position;
            }

            int available = inputStream.available();
            int bytesToRead = size <= available ? size : inputStream.available();
            int bytesRead = stream.read(buffer, offset, bytesToRead);

            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException ignored) {
            // Ignore
        }
        this.position = -1L;
        return -1;
    }
}
