/*
 * Copies a stream to an output on the IO dispatcher while a second coroutine follows the same
 * download, and returns the TaskStatus that first completes their shared deferred.
 */
package unnamed

import kotlin.jvm.internal.Ref
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.io.InputStream
import java.io.OutputStream

class StreamCopyTask internal constructor(
    private val task: DownloadTask,
    private val listener: DownloadController,
    private val input: InputStream,
    private val buffer: ByteArray,
    private val ioContext: Ref.IntRef,
    private val output: OutputStream,
    private val byteCount: Long
) {
    suspend fun run(scope: CoroutineScope): TaskStatus {
        // Both coroutines get this deferred, and it can be completed only once, so the first
        // status set is the one that run returns.
        val channel = CompletableDeferred<TaskStatus>()
        var copyJob: Job? = null
        var chainJob: Job? = null
        try {
            // Only the copy coroutine gets the streams, buffer, ioContext and byteCount, and it
            // runs on Dispatchers.IO.
            copyJob = scope.launch(
                Dispatchers.IO,
                block = {
                    FileTransferCoroutine(
                        input, buffer, channel, ioContext, output,
                        listener, task, byteCount
                    ).invoke(this)
                }
            )
            chainJob = scope.launch(
                block = { DownloadTaskContinuation(listener, task, channel, null, 5).invoke(this) }
            )
            return channel.await()
        } catch (ex: Exception) {
            Log.i("TaskRunner", "Exception for taskId " + task.taskId + ": " + ex)
            listener.reportError(ex)
            return TaskStatus.failed
        } finally {
            // Both helper coroutines are stopped before the result is handed back.
            copyJob?.cancelAndJoin()
            chainJob?.cancelAndJoin()
        }
    }
}
