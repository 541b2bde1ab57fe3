package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Tasks waiting for WiFi to be enqueued again. */
object PendingDownloads {
    @JvmField
    val wifiQueue = ConcurrentLinkedQueue<TaskWorkRequest>()
}

/**
 * A named call queued in a TaskGate: execute runs its block once and completes deferred with the
 * result or the failure.
 */
class PendingCall<T>(val name: String, private val block: suspend CoroutineScope.() -> T?) {
    val deferred = CompletableDeferred<T?>()

    val isActive: Boolean
        get() = deferred.isActive

    fun cancel(cause: Exception) {
        deferred.completeExceptionally(cause)
    }

    suspend fun execute() {
        // A call already completed or cancelled is skipped, so a later execute does not run the
        // block again.
        if (!deferred.isActive) return
        try {
            // coroutineScope waits for every child the block starts, and a failing child surfaces
            // as the block's exception.
            deferred.complete(coroutineScope { block() })
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
        }
    }
}

/** The partial file a copy writes to; written is told the bytes written so far (kind 0: a move). */
class PartFileListener(val file: java.io.File, val kind: Int) {
    /**
     * Volatile, so a reader on another thread sees the latest count.
     */
    @Volatile
    var bytesWritten: Long = 0
        private set

    fun written(bytes: Long) {
        bytesWritten = bytes
    }
}

/** Counts the bytes written through it and reports the fraction of total to progress and the listener. */
fun countingOutputStream(
    progress: (Double) -> Unit,
    output: java.io.OutputStream,
    total: Long,
    listener: PartFileListener,
): java.io.OutputStream = object : java.io.FilterOutputStream(output) {
    // count is cumulative across all writes.
    private var count = 0L

    override fun write(b: Int) {
        out.write(b)
        advance(1)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        // Overridden so arrays go to out in one call; FilterOutputStream's default writes them
        // byte by byte.
        advance(len.toLong())
    }

    private fun advance(n: Long) {
        count += n
        listener.written(count)
        // With total of 0 or less, no progress is reported, though the listener still gets the
        // count. 512 of 2048 bytes reports 0.25.
        if (total > 0) progress(count.toDouble() / total)
    }
}
