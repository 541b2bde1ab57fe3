/*
 * Serializes a value into the file and syncs it to disk, refusing writes after close.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

class SyncFileWriter(file: File) : ClosableFileSource(file) {
    override suspend fun write(value: Any?) {
        if (closed.get()) {
            io.sentry.ThrowHelper.illegalState("This scope has already been closed.")
            return
        }
        FileOutputStream(file).use { fos ->
            ValueSerializer.write(value, NonClosingOutputStream(fos))
            // Syncing before the stream closes forces the bytes to storage.
            fos.fd.sync()
        }
    }
}
