/*
 * Streams bytes in one of two modes, chosen by which constructor built the object and recorded in
 * kind. Mode 0 copies an input stream into an output stream in reads of up to 8192 bytes. Each
 * chunk written adds to the worker's byte count and lowers the task's entry in
 * ObjectUtils.remainingBytes, and progress is reported when the worker allows it. The outcome goes
 * into the CompletableDeferred. Mode 1 can skip leading bytes, limits the stream to length, and
 * passes it with the connection's buffered output to worker.transferBytes. Each lateinit field is
 * set by only one constructor, so reading it in the other mode throws.
 */
package unnamed

import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FileTransferCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * 0 from the copy constructor, 1 from the connection constructor; invoke sends any value other
     * than 0 to the connection branch.
     */
    private val kind: Int
    private val stream: InputStream
    /**
     * In mode 0 this is the expected content length used for progress; in mode 1 it is the most
     * bytes LimitedInputStream lets through.
     */
    private val length: Long
    private val worker: TransferWorker

    // Used when copying the stream into an output stream
    private lateinit var buffer: ByteArray
    private lateinit var deferred: CompletableDeferred<TaskStatus>
    /**
     * The read count is written into this Ref, so a caller holding the same Ref sees the size of
     * the last read.
     */
    private lateinit var bytesRead: Ref.IntRef
    private lateinit var outputStream: OutputStream
    private lateinit var task: DownloadTask

    // Used when writing the stream to a connection
    private var range: String? = null
    private lateinit var skipBytes: Ref.LongRef
    private lateinit var connection: HttpURLConnection
    private var fileLength: Long? = null

    constructor(
        stream: InputStream,
        buffer: ByteArray,
        deferred: CompletableDeferred<TaskStatus>,
        bytesRead: Ref.IntRef,
        outputStream: OutputStream,
        worker: TransferWorker,
        task: DownloadTask,
        contentLength: Long
    ) {
        kind = 0
        this.stream = stream
        this.buffer = buffer
        this.deferred = deferred
        this.bytesRead = bytesRead
        this.outputStream = outputStream
        this.worker = worker
        this.task = task
        length = contentLength
    }

    constructor(
        range: String?,
        stream: InputStream,
        skipBytes: Ref.LongRef,
        length: Long,
        connection: HttpURLConnection,
        worker: UploadWorker,
        fileLength: Long?
    ) {
        kind = 1
        this.range = range
        this.stream = stream
        this.skipBytes = skipBytes
        this.length = length
        this.connection = connection
        this.worker = worker
        this.fileLength = fileLength
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Copies the stream in 8192-byte chunks and reports progress while the scope is active
                try {
                    while (true) {
                        // Asks for 8192 bytes at offset 0, so buffer must hold at least that many
                        // or read throws IndexOutOfBoundsException.
                        bytesRead.element = stream.read(buffer, 0, 8192)
                        if (bytesRead.element == -1) {
                            deferred.complete(TaskStatus.complete)
                            break
                        }
                        // Checked after a read, so a chunk read while the scope is no longer
                        // active is dropped, not written.
                        if (!scope.isActive) {
                            deferred.complete(TaskStatus.failed)
                            deferred.complete(TaskStatus.complete)
                            break
                        }
                        // A zero-byte read writes nothing and counts nothing, but still falls
                        // through to the progress step.
                        if (bytesRead.element > 0) {
                            try {
                                outputStream.write(buffer, 0, bytesRead.element)
                            } catch (e: OutputWriteException) {
                                worker.reportException(e)
                                deferred.complete(TaskStatus.failed)
                                break
                            }
                            worker.bytesTransferred += bytesRead.element.toLong()
                            // Only tasks that already have an entry get decremented; no entry is
                            // created here.
                            val remaining = ObjectUtils.remainingBytes[task.taskId]
                            if (remaining != null) {
                                ObjectUtils.remainingBytes[task.taskId] = remaining - bytesRead.element
                            }
                        }
                        val startByte = worker.startByte
                        val expectedBytes = length + startByte
                        // Offsets by startByte so resumed transfers count bytes already present:
                        // startByte 1000, length 9000 and 4500 transferred give 5500 / 10000 =
                        // 0.55. The cap keeps this step from ever reporting 1.0.
                        val progress = min((worker.bytesTransferred + startByte).toDouble() / expectedBytes, 0.999)
                        if (length > 0L && worker.shouldUpdateProgress(progress, System.currentTimeMillis())) {
                            worker.updateProgress(progress, expectedBytes, task)
                        }
                    }
                } catch (e: Exception) {
                    // An exception after the deferred already holds a status is dropped; otherwise
                    // the caller's await gets the exception.
                    if (!deferred.isCompleted) {
                        deferred.completeExceptionally(e)
                    }
                }
                // The copy branch returns nothing useful; its status is delivered only through
                // deferred.
                Unit
            }
            else -> {
                // With a range, the first bytes of the stream are skipped
                if (range != null) {
                    stream.skip(skipBytes.element)
                }
                // use closes both wrappers even when transferBytes throws, and closing the
                // DataOutputStream also closes the connection's output stream. Without a range the
                // full fileLength is the expected size, so it must be non-null.
                LimitedInputStream(length, stream).use { limitedStream ->
                    DataOutputStream(connection.outputStream.buffered()).use { dataStream ->
                        worker.transferBytes(
                            limitedStream,
                            dataStream,
                            if (range == null) fileLength!! else length,
                            worker.taskSource.currentTask()
                        )
                    }
                }
            }
        }
    }
}
