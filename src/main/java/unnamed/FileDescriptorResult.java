package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

/** A media location ready for mpv: a path (or fd:// path) and the descriptor to close afterwards. */
public final class FileDescriptorResult {
    public final String path;
    public final ParcelFileDescriptor descriptor;

    public FileDescriptorResult(String path, ParcelFileDescriptor descriptor) {
        this.path = path;
        this.descriptor = descriptor;
    }

    public void close() {
        // Without a descriptor, close does nothing.
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }
}
