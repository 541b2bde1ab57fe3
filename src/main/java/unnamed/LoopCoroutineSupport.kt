package unnamed

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel as KChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import org.json.JSONObject

// Classes that LoopCoroutine's blocks use. The blocks are state machines over this tree's
// Continuation; where they wait on kotlinx.coroutines, startSuspending and callStep bridge the two.

/**
 * Runs a Kotlin suspend block for one of this tree's continuations: returns its value, or
 * COROUTINE_SUSPENDED and resumes the continuation with the value (or a CaughtFailure) later.
 */
internal fun startSuspending(continuation: Continuation, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(KotlinContinuationBridge(continuation))

/** Calls, from Kotlin suspend code, a step that takes one of this tree's continuations. */
internal suspend fun callStep(step: (Continuation) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { k ->
        step(object : Continuation {
            // Steps started through this bridge get an empty context.
            override fun getContext(): ContinuationOwner = EmptyCoroutineContext.INSTANCE

            override fun resumeWith(obj: Any?) {
                // A CaughtFailure is turned back into an exception, so the Kotlin side sees a
                // failed Result, not the wrapper as a value.
                if (obj is CaughtFailure) k.resumeWith(Result.failure(obj.exception)) else k.resumeWith(Result.success(obj))
            }
        })
    }

/**
 * The blocks that LoopCoroutine starts by kind: 4 sends a channel flow's values into its producer,
 * 16 is the network controller's side job (it ends at once here), 21 is a store's update consumer.
 */
fun SuspendBlock(captured: Any?, completion: Continuation?, kind: Int): SuspendBlock =
    CapturedBlock(captured, null, completion, kind)

fun SuspendBlock(captured: Any?, second: Any?, completion: Continuation?, kind: Int): SuspendBlock =
    CapturedBlock(captured, second, completion, kind)

/** The block behind the SuspendBlock factories; receiver is the value it was started with. */
class CapturedBlock(
    @JvmField val captured: Any?,
    @JvmField val second: Any?,
    completion: Continuation?,
    @JvmField val kind: Int,
) : SuspendBlock(2, completion) {
    @JvmField
    var receiver: Any? = null

    @JvmField
    var label = 0

    // Each start gets a fresh block with label 0, so runs do not share state; value becomes the
    // receiver, the producer for kind 4.
    override fun createStep(completion: Continuation, value: Any?): Continuation {
        val step = CapturedBlock(captured, second, completion, kind)
        step.receiver = value
        return step
    }

    override fun runStep(result: Any?): Any? {
        // Re-entered with the body's outcome after it suspended; the outcome is checked for
        // failure and passed through.
        if (label != 0) {
            CoreUtils.throwOnFailure(result)
            return result
        }
        CoreUtils.throwOnFailure(result)
        // label is set before starting, so a resume after suspension takes the branch above
        // instead of running body twice.
        label = 1
        return startSuspending(this) { body() }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun body(): Any? {
        when (kind) {
            4 -> {
                val producer = receiver as ProducerJob
                (captured as ChannelFlowBase).collectAll { producer.channel.channel.send(it) }
            }
            21 -> {
                val actor = captured as Triple<Any?, Any?, Any?>
                // second holds the channel, third an AtomicHolder with the count of pending
                // messages.
                val buffer = actor.second as ChannelBuffer
                val pending = (actor.third as AtomicHolder).value as AtomicInteger
                // Each handled message decrements pending and the loop ends when it reaches 0: 3
                // pending messages give 3 updates, then exit.
                do {
                    val message = buffer.channel.receive() as UpdateMessage
                    (buffer.owner as SingleProcessStore).runUpdate(message)
                } while (pending.decrementAndGet() != 0)
            }
            else -> {
                // kind 16: the network controller's side job; the producer itself waits for close
            }
        }
        // Every kind ends with Unit; kind 16 returns at once.
        return Unit
    }
}

// ---- flows and channels (blocks 1, 3, 16) ----

/** A cold flow of these blocks: collect hands each value to the collector and may suspend. */
interface LoopFlow {
    /**
     * Returns COROUTINE_SUSPENDED when it suspends and resumes continuation later; otherwise
     * returns its result.
     */
    fun collect(collector: Emitter, continuation: Continuation): Any?
}

/** Collects any of the flows here (a LoopFlow or a kotlinx Flow) from Kotlin suspend code. */
internal suspend fun Any?.collectAll(action: suspend (Any?) -> Unit) {
    when (this) {
        is kotlinx.coroutines.flow.Flow<*> -> collect { action(it) }
        is LoopFlow -> callStep { k ->
            collect(object : Emitter {
                // Each value runs action under the given continuation, so emit suspends while
                // action does.
                override fun emit(value: Any?, continuation: Continuation): Any? = startSuspending(continuation) { action(value) }
            }, k)
        }
        else -> throw IllegalArgumentException("Not a flow: $this")
    }
}

/** Hands a value to a collector from Kotlin suspend code. */
internal suspend fun Emitter.emitValue(value: Any?) {
    callStep { k -> emit(value, k) }
}

/** A flow whose values a producer sends into a channel of the given capacity and overflow policy. */
abstract class ChannelFlowBase(
    @JvmField val context: ContinuationOwner,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: Any?,
) : LoopFlow

/** A channel of these blocks, backed by a kotlinx channel. */
class ChannelBuffer(@JvmField val channel: KChannel<Any?>) {
    /** What consumes the channel (a store for its update channel), if anything. */
    @JvmField
    var owner: Any? = null

    /** Unit when sent, ChannelClosed when the channel is closed, else ChannelFailed. */
    fun trySend(element: Any?): Any? {
        // Never suspends; a full buffer yields ChannelFailed rather than waiting.
        val result = channel.trySend(element)
        return when {
            result.isSuccess -> Unit
            // Closed is tested before the fallback, since a closed channel's result is not a
            // success either.
            result.isClosed -> ChannelClosed(result.exceptionOrNull())
            else -> ChannelFailed
        }
    }

    /**
     * cancel drops buffered elements and always reports true; close keeps them for receivers and
     * reports whether this call closed the channel.
     */
    fun closeInternal(cause: Throwable?, cancel: Boolean): Boolean = if (cancel) {
        // The cause is wrapped because cancel takes a CancellationException.
        channel.cancel(cause?.let { kotlinx.coroutines.CancellationException(it.message, it) }); true
    } else {
        channel.close(cause)
    }
}

/** trySend's answer for a closed channel, with the close cause if there was one. */
class ChannelClosed(@JvmField val cause: Throwable?)

/** trySend's answer when the channel is full. */
object ChannelFailed

/** Thrown on sending to a channel that was closed without a cause. */
class ChannelClosedException(message: String) : IllegalStateException(message)

/** A mutable box for a value shared between blocks. */
class AtomicHolder(@JvmField var value: Any?)

/**
 * createChannel falls back to SUSPEND when the overflow policy is not a BufferOverflow.
 */
object ChannelHelpers {
    /** A channel of the capacity (-2 the default, -1 conflated) and overflow policy. */
    @JvmStatic
    fun createChannel(capacity: Int, onBufferOverflow: Any?, mask: Int): ChannelBuffer =
        ChannelBuffer(KChannel(capacity, onBufferOverflow as? BufferOverflow ?: BufferOverflow.SUSPEND))

    /** Emits every element of the producer's channel to the collector, until the channel closes. */
    @JvmStatic
    fun emitAllImpl(collector: Emitter, producer: ProducerJob, consume: Boolean, continuation: Continuation): Any? =
        startSuspending(continuation) {
            // With consume, the finally cancels the channel even when the collector throws or is
            // cancelled; otherwise it stays open for other readers.
            try {
                // The loop suspends on an empty channel and ends when it closes; a close with a
                // cause rethrows that cause here.
                for (element in producer.channel.channel) {
                    collector.emitValue(element)
                }
            } finally {
                if (consume) producer.channel.channel.cancel()
            }
            Unit
        }
}

object SharedCompanion {
    /** The context key of a coroutine's dispatcher. */
    @JvmField
    val interceptorKey: ContextKey = TaskDispatcher.KEY
}

/** A coroutine that produces into a channel; the channel closes when the coroutine ends. */
class ProducerJob(context: ContinuationOwner, @JvmField val channel: ChannelBuffer) : CompletionSink(context, true) {
    fun start(mode: StartMode, receiver: BaseCoroutine, block: Function2<*, *, *>) {
        startWith(mode, receiver, block)
    }

    /**
     * Normal completion closes without a cause, so collectors end normally.
     */
    override fun onSuccess(value: Any?) {
        channel.closeInternal(null, false)
    }

    /**
     * Close rather than cancel, so elements already sent can still be received before the cause is
     * seen.
     */
    override fun onCancelled(cause: Throwable?, handled: Boolean) {
        channel.closeInternal(cause, false)
    }
}

/** A value that may not be there yet; await suspends until it is. */
class AwaitableValue(@JvmField val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {
    /**
     * Suspends until completed; completeExceptionally makes await throw the cause.
     */
    fun await(continuation: Continuation): Any? = startSuspending(continuation) { deferred.await() }

    /**
     * Only the first completion counts; later calls return false.
     */
    fun complete(value: Any?): Boolean = deferred.complete(value)

    fun completeExceptionally(cause: Throwable): Boolean = deferred.completeExceptionally(cause)
}

object CompletableDeferredFactory {
    @JvmStatic
    fun create(): AwaitableValue = AwaitableValue()
}

/** A collector that stops collection with its exception instead of taking values. */
class AbortingCollector(@JvmField val exception: Throwable) : Emitter {
    /**
     * Throws on the first value, so the upstream collect stops at once.
     */
    override fun emit(value: Any?, continuation: Continuation): Any? = throw exception
}

/**
 * A flow step over an upstream flow (or, for kind 1, the flow in the third argument): kind 0 maps
 * values, 1 runs the step before passing the upstream values on, 3 drops values equal to the one
 * the lambda holds, 4 stops at the first value the lambda rejects.
 */
class TransformFlow(private val first: Any?, private val kind: Int, private val second: Any?) : LoopFlow {
    override fun collect(collector: Emitter, continuation: Continuation): Any? = startSuspending(continuation) {
        // Kind 1 holds its lambda first and the flow third, the reverse of the other kinds.
        val upstream = if (kind == 1) second else first
        val lambda = if (kind == 1) first else second
        when (kind) {
            0 -> upstream.collectAll { collector.emitValue(invokeStep(lambda, it)) }
            1 -> {
                // Runs once with null before any value, even for an empty upstream.
                invokeStep(lambda, null)
                upstream.collectAll { collector.emitValue(it) }
            }
            // A value passes unless the lambda returns exactly true.
            3 -> upstream.collectAll { if (invokeStep(lambda, it) != true) collector.emitValue(it) }
            else -> try {
                upstream.collectAll {
                    // Throwing is the only way to end the upstream collect early; the catch below
                    // ends collection without an error.
                    if (invokeStep(lambda, it) != true) throw StopCollecting()
                    collector.emitValue(it)
                }
            } catch (e: StopCollecting) {
                // the lambda rejected a value
            }
        }
        Unit
    }

    private class StopCollecting : RuntimeException() {
        /**
         * No stack trace is filled, since the exception only ends a loop and is thrown once per
         * stopped collection.
         */
        override fun fillInStackTrace(): Throwable = this
    }
}

/** Calls a two-argument step (value, continuation) from Kotlin suspend code. */
@Suppress("UNCHECKED_CAST")
internal suspend fun invokeStep(step: Any?, value: Any?): Any? =
    callStep { k -> (step as (Any?, Any?) -> Any?).invoke(value, k) }

/** Passes the upstream values on, leaving out a value equal to the one just passed. */
class FlowWrapper(private val upstream: Any?, private val kind: Int) : LoopFlow {
    override fun collect(collector: Emitter, continuation: Continuation): Any? = startSuspending(continuation) {
        // A private marker, so the first value passes even if it is null.
        var last: Any? = NONE
        upstream.collectAll {
            // != uses equals, so equal values in a row are dropped: 1, 1, 2, 1 gives 1, 2, 1.
            if (it != last) {
                last = it
                collector.emitValue(it)
            }
        }
        Unit
    }

    private object NONE
}

object SharedHelpers {
    /** Suspends until the producer's channel closes, then runs onClose (also on cancellation). */
    @JvmStatic
    fun awaitClose(producer: ProducerJob, onClose: Any, continuation: Continuation): Any? = startSuspending(continuation) {
        try {
            // Resumes on close, with or without a cause; cancelling the caller also ends the wait.
            suspendCancellableCoroutine<Unit> { k ->
                producer.channel.channel.invokeOnClose { k.resumeWith(Result.success(Unit)) }
            }
        } finally {
            // In finally, so onClose runs both after close and on cancellation; a CloseHandler
            // gets null as its cause.
            @Suppress("UNCHECKED_CAST")
            when (onClose) {
                is CloseHandler -> onClose.invoke(null)
                else -> (onClose as () -> Unit).invoke()
            }
        }
        Unit
    }

    /** A dispatcher that runs blocks on the executor. */
    @JvmStatic
    fun asCoroutineDispatcher(executor: Executor): ContinuationOwner = ExecutorDispatcher(executor)
}

// ---- downloads (blocks 0, 12, 13) ----

/** One chunk of a parallel download: its own task, and the inclusive byte range it fetches. */
@Serializable
class ChunkInfo private constructor(
    @Serializable(with = DownloadTask.TaskSerializer::class) val task: DownloadTask,
    val parentTaskId: String,
    val startByte: Long,
    val endByte: Long,
) {
    /**
     * A chunk of the parent task: the url and filename of its own (its file in the cache
     * directory), the parent's headers with a Range for the bytes, group "chunk", and the parent's
     * id and the range in its metaData.
     */
    constructor(parentTask: DownloadTask, url: String, filename: String, startByte: Long, endByte: Long) :
        this(chunkTask(parentTask, url, filename, startByte, endByte), parentTask.taskId, startByte, endByte)

    companion object {
        private fun chunkTask(parent: DownloadTask, url: String, filename: String, from: Long, to: Long): DownloadTask {
            // Built from the parent's JSON, so every field not set below is the parent's.
            val json = JSONObject(parent.toJson())
            // A copy, so the Range below does not change the parent's headers.
            val headers = JSONObject(parent.headers as Map<*, *>)
            // Both ends inclusive per HTTP ranges: from 0 to 1023 asks for 1024 bytes.
            headers.put("Range", "bytes=$from-$to")
            // The id is the filename's text after its last dot; a name without a dot gives the
            // whole name.
            json.put("taskId", filename.substringAfterLast('.'))
            json.put("url", url)
            json.put("urls", org.json.JSONArray().put(url))
            json.put("filename", filename)
            json.put("headers", headers)
            json.put("baseDirectory", 1)
            json.put("directory", "")
            json.put("group", "chunk")
            json.put("taskType", "DownloadTask")
            json.put("chunks", 1)
            // metaData holds the JSON as a string, not a nested object.
            json.put("metaData", JSONObject().put("parentTaskId", parent.taskId).put("from", from).put("to", to).toString())
            return DownloadTask(json)
        }
    }
}

/**
 * A parallel download run by its worker: the chunk tasks it enqueued, the total length, the
 * server's answer, and its status.
 */
class ParallelDownloadRunner(
    @JvmField val worker: TransferWorker,
    @JvmField val isResume: Boolean,
    @JvmField val chunksJson: String,
) {
    @JvmField
    val statusFlow = StatusTracker()

    @JvmField
    var chunks: List<ChunkInfo> = emptyList()

    /**
     * -1 while the length is unknown.
     */
    @JvmField
    var contentLength = -1L

    @JvmField
    var taskException: TaskException? = null

    @JvmField
    var responseBody: String? = null

    @JvmField
    var responseStatusCode: Int? = null

    @JvmField
    var responseHeaders: Map<String, String> = emptyMap()

    @JvmField
    var mimeType: String? = null

    @JvmField
    var charSet: String? = null

    /** Keeps the headers, names in lower case and values joined. */
    fun setResponseHeaders(headers: Map<String?, List<String>>) {
        // HttpURLConnection's null key, the status line, is dropped; repeated values are joined
        // with ", "; names equal but for case overwrite each other, last wins.
        responseHeaders = headers.entries.filter { it.key != null }.associate { it.key!!.lowercase() to it.value.joinToString() }
    }

    /** Reads the mime type and charset from the Content-Type header. */
    fun processResponseHeaders(headers: Map<String?, List<String>>) {
        // Without a Content-Type, mimeType and charSet keep their previous values.
        val contentType = headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value?.firstOrNull() ?: return
        // "text/html; charset=UTF-8" gives text/html here and UTF-8 below.
        mimeType = contentType.substringBefore(';').trim()
        // Matched without regard to case; a quoted charset keeps its quotes.
        charSet = Regex("charset=([^;]+)", RegexOption.IGNORE_CASE).find(contentType)?.groupValues?.get(1)?.trim()
    }
}

/** The reply to one chunk's enqueue: a chunk that Dart did not enqueue fails the download. */
class ChunkResultLambda(
    private val download: ParallelDownloadRunner,
    private val chunk: ChunkInfo,
    completion: Continuation?,
) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        // Anything but true, null included, fails the whole download with a general error.
        if (reply != true) {
            val message = "Failed to enqueue chunk task with id " + chunk.task.taskId
            Log.i("TaskRunner", message)
            download.taskException = TaskException(ErrorType.general, message, 2)
            download.statusFlow.update(TaskStatus.failed)
        }
    }
}

/** A call for Dart on the background channel about a task; callback gets Dart's reply. */
class ChannelMessage(
    @JvmField val task: DownloadTask,
    @JvmField val method: String,
    @JvmField val argument: Any?,
    @JvmField val callback: (Any?) -> Unit,
)

/** Posts channel messages to Dart (SendTaskToBackground) and resumes once Dart replied. */
class ChannelBridge {
    /**
     * Suspends until Dart replied; the callback then runs in this coroutine.
     */
    fun send(continuation: Continuation, message: ChannelMessage): Any? = startSuspending(continuation) {
        val reply = CompletableDeferred<Boolean>()
        // The trailing () runs the post at once; reply completes when Dart answers.
        SendTaskToBackground(BackgroundPost(message.task, message.method, message.argument, null), reply)()
        message.callback(reply.await())
        Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ChannelBridge()
    }
}

/**
 * errorStream is null when there was no error, so the normal body is read then.
 */
object ConnectionUtils {
    /** The error body of the response (else its body) as text; null if there is none. */
    @JvmStatic
    fun responseContent(connection: HttpURLConnection): String? = try {
        (connection.errorStream ?: connection.inputStream)?.bufferedReader()?.use { it.readText() }
    } catch (e: Exception) {
        // Any read failure, including a missing body, gives null instead of throwing.
        null
    }
}

object FilenameUtils {
    /** The name without its extension, and the extension with its dot ("" if none). */
    @JvmStatic
    fun splitExtension(filename: String): kotlin.Pair<String, String> {
        val dot = filename.lastIndexOf('.')
        // dot <= 0 keeps a leading-dot name whole: ".hidden" gives (".hidden", ""), "a.tar.gz"
        // gives ("a.tar", ".gz").
        return if (dot <= 0) kotlin.Pair(filename, "") else kotlin.Pair(filename.substring(0, dot), filename.substring(dot))
    }
}

/** The tasks the downloader has stored. */
class TaskRegistry(private val context: Context) {
    fun allTasks(): List<DownloadTask> {
        val prefs = CursorUtils.getPreferences(context)
        // The read lock is held over the map read; toList copies the values, so callers iterate
        // after it is released.
        BackgroundDownloader.prefsLock.readLock().lock()
        try {
            return DocumentProps.getTaskMap(prefs).values.toList()
        } finally {
            BackgroundDownloader.prefsLock.readLock().unlock()
        }
    }
}
