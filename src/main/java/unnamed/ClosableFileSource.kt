/*
 * Reads the whole file into a StoreSnapshot on each readAll call until close sets the shared
 * atomic flag, after which readAll fails with IllegalStateException.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class ClosableFileSource(
    val file: File,
) : ReadableScope {
    val closed: AtomicBoolean = AtomicBoolean(false)

    open suspend fun readAll(): StoreSnapshot {
        check(!closed.get()) { "This scope has already been closed." }
        try {
            file.inputStream().use { stream ->
                return readSnapshot(stream)
            }
        } catch (ex: FileNotFoundException) {
            // The file may have been created after the first open failed.
            if (file.exists()) {
                file.inputStream().use { stream ->
                    return readSnapshot(stream)
                }
            }
            // Reached when the file is still missing, so callers get StoreSnapshot(true) instead
            // of an exception.
            return StoreSnapshot(true)
        }
    }

    override fun close() {
        closed.set(true)
    }
}
