/*
 * Runs several unrelated suspend bodies from one class: caseIndex picks the body, and label
 * records which suspension point that body resumes at. receiver, secondArg and thirdArg carry the
 * body's inputs and the locals it must keep across a suspension. invoke calls create to build a
 * fresh copy bound to a new continuation, then starts that copy through invokeSuspend. Before any
 * call that may return COROUTINE_SUSPENDED, each body stores its locals and advances label; on
 * resume it reads them back and checks the result with throwOnFailure. The bodies cover looking up
 * and enqueuing download tasks, DataStore reads and updates, a serial queue of mpv operations, mpv
 * property and state work, network and window-layout callbacks bridged into channels, and starting
 * background work.
 */
package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import com.beldevex.mpv.MpvPlayer
import io.flutter.plugin.common.MethodCall
import java.net.HttpURLConnection
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject

/**
 * Shared body of several suspend blocks: [caseIndex] selects the block and
 * [label] holds the point where the block resumes after a suspension.
 */
class LoopCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current body. It is 0 for a fresh start, and a body sets a higher value
     * just before a call that may suspend, so the next invokeSuspend enters the matching branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses which body invokeSuspend and create run. create maps 0 to 16 explicitly and every
     * other value to 17, which invokeSuspend's else branch handles.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Input fixed at construction; create passes it unchanged to the copy for every kind.
     */
    @JvmField
    val secondArg: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Holds either an input or a local saved across a suspension (an iterator, a mutex, a JSON
     * state, a deferred). Several bodies set it to null once the saved value is no longer needed.
     */
    @JvmField
    var thirdArg: Any? = null

    /**
     * Builds the property-request body (kind 9): core goes to receiver, name to thirdArg and
     * request to secondArg. These are the slots create reads back when it copies this kind.
     */
    constructor(core: MpvPlayerCore, name: String, request: PropertyRequest, completion: Continuation?) : super(2, completion) {
        caseIndex = 9
        receiver = core
        thirdArg = name
        secondArg = request
    }

    /**
     * Sets only secondArg. Kinds 3, 6 and 10 are rebuilt through this form, and kind 3 later gets
     * its receiver from the value passed to create.
     */
    constructor(first: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        caseIndex = kind
        secondArg = first
    }

    /**
     * first goes to receiver and second to secondArg; thirdArg stays null until create or a body
     * fills it.
     */
    constructor(first: Any?, second: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        caseIndex = kind
        receiver = first
        secondArg = second
    }

    /**
     * The order is shifted: first is stored in thirdArg and second in receiver. This matches how
     * create rebuilds kinds 7, 12, 16 and 17 as LoopCoroutine(thirdArg, receiver, secondArg, …).
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        caseIndex = kind
        thirdArg = first
        receiver = second
        secondArg = third
    }

    /**
     * value is the receiver handed to the block and completion is the caller's continuation. A new
     * copy is built on each call, so this instance's label and saved slots are never reused; the
     * copy then starts with a Unit result.
     */
    override fun invoke(`value`: Any?, completion: Any?): Any? {
        return (create(completion as Continuation, `value`) as LoopCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Returns a copy with label 0 that keeps the captured inputs. For kinds 1, 4, 5, 11, 14 and 15
     * the value goes into thirdArg, and for kind 3 into receiver. That is where those bodies read
     * the scope, producer or collector that invoke received.
     */
    override fun create(completion: Continuation, `value`: Any?): Continuation {
        val captured = secondArg
        return when (caseIndex) {
            0 -> LoopCoroutine(receiver, captured, completion, 0)
            1 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 1)
                copy.thirdArg = `value`
                copy
            }
            2 -> LoopCoroutine(receiver, captured, completion, 2)
            3 -> {
                val copy = LoopCoroutine(captured, completion, 3)
                copy.receiver = `value`
                copy
            }
            4 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 4)
                copy.thirdArg = `value`
                copy
            }
            5 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 5)
                copy.thirdArg = `value`
                copy
            }
            6 -> LoopCoroutine(captured, completion, 6)
            7 -> LoopCoroutine(thirdArg, receiver, captured, completion, 7)
            8 -> LoopCoroutine(receiver, captured, completion, 8)
            // Kind 9 goes through its typed constructor, so a slot of the wrong type fails here
            // with a ClassCastException rather than later inside invokeSuspend.
            9 -> LoopCoroutine(receiver as MpvPlayerCore, thirdArg as String, captured as PropertyRequest, completion)
            10 -> LoopCoroutine(captured, completion, 10)
            11 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 11)
                copy.thirdArg = `value`
                copy
            }
            12 -> LoopCoroutine(thirdArg, receiver, captured, completion, 12)
            13 -> LoopCoroutine(receiver, captured, completion, 13)
            14 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 14)
                copy.thirdArg = `value`
                copy
            }
            15 -> {
                val copy = LoopCoroutine(receiver, captured, completion, 15)
                copy.thirdArg = `value`
                copy
            }
            16 -> LoopCoroutine(thirdArg, receiver, captured, completion, 16)
            else -> LoopCoroutine(thirdArg, receiver, captured, completion, 17)
        }
    }

    /**
     * Validates the server response and enqueues one child task per chunk of a
     * parallel download; a resumed download only restores its chunk list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun enqueueChunks(result: Any?): Any? {
        // The connection and runner are the inputs of kind 13. statusFlow and worker are read
        // again on every entry, both on a fresh start and on resume.
        val connection = secondArg as HttpURLConnection
        val download = receiver as ParallelDownloadRunner
        val statusFlow = download.statusFlow
        val worker = download.worker
        val iterator: Iterator<*>
        // Label 0 does the response checks and builds the chunk list. Label 1 resumes after a send
        // to the host suspended, taking the saved iterator from thirdArg.
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(result)
                // A resumed download skips every HTTP check and sends no child tasks. It only
                // decodes the saved chunk list and recomputes contentLength from the inclusive
                // byte ranges.
                if (download.isResume) {
                    val chunks = JsonFormat.json.decodeFromString(
                        ListSerializer(ChunkInfo.Companion.serializer()),
                        download.chunksJson
                    ) as List<ChunkInfo>
                    download.chunks = chunks
                    var totalBytes = 0L
                    for (chunk in chunks) {
                        // Ranges are inclusive, so each chunk adds endByte - startByte + 1; chunks
                        // 0..166 and 167..333 give a total of 334.
                        totalBytes = totalBytes + chunk.endByte - chunk.startByte + 1L
                    }
                    download.contentLength = totalBytes
                    return UnitValue.INSTANCE
                }
                // Only these 2xx codes count as success. Any other code, redirects included, takes
                // the failure path below.
                val okResponses: List<Int> = listOf(
                    HttpURLConnection.HTTP_OK,
                    HttpURLConnection.HTTP_CREATED,
                    HttpURLConnection.HTTP_ACCEPTED,
                    HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                    HttpURLConnection.HTTP_NO_CONTENT,
                    HttpURLConnection.HTTP_RESET,
                    HttpURLConnection.HTTP_PARTIAL
                )
                val responseCode: Int = connection.getResponseCode()
                if (!okResponses.contains(responseCode)) {
                    Log.i("TaskRunner", "Response code ${connection.getResponseCode()} for taskId ${worker.getTask().taskId}")
                    // The failure message prefers a non-empty response body and falls back to the
                    // HTTP status message when the body is null or empty.
                    val errorResponse: String? = ConnectionUtils.responseContent(connection)
                    val errorCode = connection.getResponseCode()
                    val errorMsg: String =
                        if (errorResponse != null && errorResponse.length > 0) errorResponse else connection.getResponseMessage()
                    download.taskException = TaskException(ErrorType.httpResponse, errorCode, errorMsg)
                    // A 404 is reported as notFound and keeps the body in responseBody; every
                    // other failing code becomes failed. Either way the body returns before any
                    // chunk is created.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        download.responseBody = errorResponse
                        statusFlow.update(TaskStatus.notFound)
                        return UnitValue.INSTANCE
                    }
                    statusFlow.update(TaskStatus.failed)
                    return UnitValue.INSTANCE
                }
                // When the split gives no base name, or the base name equals "?", a name is
                // suggested from the response headers. The updated task then replaces the worker's
                // task before the headers are processed.
                val filename: String? = FilenameUtils.splitExtension(worker.getTask().filename).first as String?
                if (filename == null || filename == "?") {
                    val current = worker.getTask()
                    val context = worker.getContext()
                    worker.setTask(current.withSuggestedFilename(context, connection.getHeaderFields(), true))
                    Log.d("TaskRunner", "Suggested filename for taskId ${worker.getTask().taskId}: ${worker.getTask().filename}")
                }
                // Headers and status are stored on the runner before chunking starts, so they are
                // recorded even if chunking then throws.
                download.setResponseHeaders(connection.getHeaderFields())
                download.responseStatusCode = connection.getResponseCode()
                download.processResponseHeaders(connection.getHeaderFields())
                val task = worker.getTask()
                val urls = task.urls
                val headers = connection.getHeaderFields()
                val urlCount = urls.size
                val chunksPerUrl = task.chunks
                val chunkList = try {
                    // The total chunk count is the number of urls times the chunks per url; for
                    // example, 2 urls with 3 chunks each give 6 chunks.
                    val chunks = urlCount * chunksPerUrl
                    val totalBytesToDownload = CoreUtils.getContentLength(headers, task)
                    // A zero or negative length means no usable length came from the headers or
                    // the task, so chunking is refused with an IllegalStateException.
                    if (totalBytesToDownload <= 0L) {
                        throw IllegalStateException("Server does not provide content length - cannot chunk download. If you know the length, set Range or Known-Content-Length header")
                    }
                    download.contentLength = totalBytesToDownload
                    // The worker is given the full length, with 0 as the second argument, before
                    // any chunk is enqueued.
                    worker.updateContentLength(totalBytesToDownload, 0L)
                    try {
                        // The key "Accept-Ranges" matches in any case (header names are
                        // case-insensitive), with a first value of "bytes". A missing match becomes an
                        // IllegalStateException, so the outer NoSuchElementException handler never
                        // receives this case.
                        headers.entries.first {
                            it.key.equals("accept-ranges", ignoreCase = true) && it.value.first() == "bytes"
                        }
                    } catch (e: NoSuchElementException) {
                        throw IllegalStateException("Server does not accept ranges - cannot chunk download")
                    }
                    // Adding 1 rounds the size up so that chunks × chunkSize covers the whole
                    // body. For 1000 bytes in 6 chunks, chunkSize is 167 and offsets run 0, 167,
                    // …, 835; the last end, 835 + 166 = 1001, is clamped by min to 999.
                    val chunkSize: Long = totalBytesToDownload / chunks + 1L
                    (0 until chunks).map { chunk ->
                        val offset = chunk * chunkSize
                        // URLs are assigned round-robin by chunk % urls.size, so with 2 urls
                        // chunks 0, 2 and 4 use the first. Each chunk's name gets a suffix from a
                        // random int passed through Math.abs.
                        ChunkInfo(
                            task,
                            urls[chunk % urls.size] as String,
                            "com.bbflight.background_downloader." + Math.abs(Random.nextInt()),
                            offset,
                            Math.min(offset + chunkSize - 1L, totalBytesToDownload - 1L)
                        )
                    }
                } catch (e: NoSuchElementException) {
                    // A NoSuchElementException raised while building the list goes to the
                    // illegal-state path with the content-length message, and the body returns
                    // null.
                    io.sentry.ThrowHelper.illegalState("Server does not provide content length - cannot chunk download. If you know the length, set Range or Known-Content-Length header")
                    return null
                }
                // The whole list is stored on the runner before the first send, so the runner
                // holds every chunk even if a later send suspends or fails.
                download.chunks = chunkList
                iterator = chunkList.iterator()
            }
            1 -> {
                iterator = thirdArg as Iterator<*>
                CoreUtils.throwOnFailure(result)
            }
            else -> {
                io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Each chunk is sent to the host as an enqueueChild message carrying the parent task, the
        // chunk's task as JSON and a per-chunk result callback.
        while (iterator.hasNext()) {
            val chunk = iterator.next() as ChunkInfo
            val parentTask = worker.getTask()
            val chunkTaskJson = JsonFormat.json.encodeToString(DownloadTask.serializer(), chunk.task)
            val callback = ChunkResultLambda(download, chunk, null)
            // The iterator and label 1 are saved before send. If send suspends, the resume
            // continues with the next chunk instead of rebuilding the list.
            thirdArg = iterator
            label = 1
            val message = ChannelMessage(parentTask, "enqueueChild", chunkTaskJson, callback)
            val outcome = ChannelBridge.INSTANCE.send(this, message)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Dispatches on caseIndex to this instance's body. result is the value or failure of the call
     * that last suspended, and the bodies check it with throwOnFailure before use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Returns, as JSON, the task whose taskId is the call's argument. Returns null when
            // neither the holding queue nor the stored preferences know that id.
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val taskId: String
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        taskId = (receiver as MethodCall).arguments as String
                        Log.v("BackgroundDownloader", "Returning task for taskId " + taskId)
                        // The queue's state mutex is taken only if a holding queue exists. taskId
                        // is saved in thirdArg so the lookup can continue if lock suspends.
                        val mutex = DownloaderPlugin.holdingQueue?.stateMutex
                        if (mutex != null) {
                            thirdArg = taskId
                            label = 1
                            if (mutex.lock(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> {
                        taskId = thirdArg as String
                        CoreUtils.throwOnFailure(result)
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val queue = DownloaderPlugin.holdingQueue
                var task: DownloadTask? = if (queue != null) {
                    // Tasks waiting in the holding queue are checked first; if several share the
                    // id, the first match wins.
                    queue.enqueuedTasks.filter { it.task.taskId == taskId }.map { it.task }.firstOrNull()
                } else {
                    null
                }
                try {
                // Only a task missing from the queue is read from preferences. The read happens
                // under the read side of prefsLock, so writers holding the write side are excluded
                // while the map is read.
                if (task == null) {
                    val lock: ReentrantReadWriteLock = DownloaderPlugin.prefsLock
                    val plugin = secondArg as DownloaderPlugin
                    val readLock = lock.readLock()
                    readLock.lock()
                    try {
                        val preferences: SharedPreferences = CursorUtils.getPreferences(plugin.applicationContext)
                        task = DocumentProps.getTaskMap(preferences)[taskId] as DownloadTask?
                    } finally {
                        readLock.unlock()
                    }
                }
                } finally {
                    // The mutex is released in finally whether or not the lookup threw; when no
                    // holding queue exists, nothing is unlocked.
                    DownloaderPlugin.holdingQueue?.stateMutex?.unlock(null)
                }
                return if (task != null) JsonFormat.json.encodeToString(DownloadTask.serializer(), task) else null
            }
            // Produces the flow's values in a separate producer coroutine, using a channel with
            // the flow's capacity and overflow policy. Everything that channel yields is then
            // emitted into the collector from invoke's scope.
            1 -> {
                val unit = UnitValue.INSTANCE
                val scope = thirdArg as CoroutineScope?
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val collector = receiver as Emitter
                        val flow = secondArg as ChannelFlowBase
                        val context = flow.context
                        val capacity = flow.capacity
                        // -3 asks for the default capacity of a produced channel
                        val produceCapacity = if (capacity == -3) -2 else capacity
                        val overflow = flow.onBufferOverflow
                        val start = StartMode.ATOMIC
                        val block = SuspendBlock(flow, null, 4)
                        val channel = ChannelHelpers.createChannel(produceCapacity, overflow, 4)
                        // The collector's scope context is merged with the flow's context. If the
                        // merged context is not the default dispatcher and has no interceptor, the
                        // default dispatcher is added so the producer has a dispatcher to run on.
                        val combined = CoroutineBuilders.foldContexts(scope!!.getCoroutineContext(), context, true)
                        val dispatcher = DispatcherHolder.defaultDispatcher
                        val producerContext =
                            if (combined !== dispatcher && combined.get(SharedCompanion.interceptorKey) == null) combined.plus(dispatcher) else combined
                        val producer = ProducerJob(producerContext, channel)
                        // The producer starts in ATOMIC mode with block as its body, before
                        // emitAllImpl begins reading from it.
                        producer.start(start, producer, block)
                        // thirdArg is cleared before suspending, since the scope is not read again
                        // after resume.
                        thirdArg = null
                        label = 1
                        // emitAllImpl takes the producer as its channel source; on resume, label 1
                        // only checks the result and returns Unit.
                        if (ChannelHelpers.emitAllImpl(collector, producer, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreUtils.throwOnFailure(result)
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Awaits the pending value and stores it in the shared ObjectRef. The ref is kept in
            // thirdArg so the resume path can still reach it.
            2 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val ref: Ref.ObjectRef<Any?>
                val awaited: Any?
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        ref = receiver as Ref.ObjectRef<Any?>
                        val pending = secondArg as AwaitableValue
                        thirdArg = ref
                        label = 1
                        awaited = pending.await(this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ref = thirdArg as Ref.ObjectRef<Any?>
                        CoreUtils.throwOnFailure(result)
                        awaited = result
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The awaited value, null included, replaces whatever the ref held before.
                ref.element = awaited
                return UnitValue.INSTANCE
            }
            // Emits the store's current data to the collector, then keeps emitting later values
            // from its in-memory cache. Label 1 resumes after the initial load, label 2 after the
            // first emit and label 3 after collection ends.
            3 -> {
                val unit = UnitValue.INSTANCE
                val store = secondArg as SingleProcessStore
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state: StoreState
                val collector: Emitter
                if (label == 2) {
                    state = thirdArg as DataState
                    collector = receiver as Emitter
                    CoreUtils.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    when (label) {
                        0 -> {
                            CoreUtils.throwOnFailure(result)
                            collector = receiver as Emitter
                            receiver = collector
                            label = 1
                            // The first state is loaded by a DataStoreStep on the store scope's
                            // context, not on the collector's context.
                            loaded = CoroutineBuilders.withContext(store.scope.getCoroutineContext(), DataStoreStep(store, null, 2), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            collector = receiver as Emitter
                            CoreUtils.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            CoreUtils.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    state = loaded as StoreState
                    // Only a DataState has a value to emit now. A read failure rethrows its
                    // exception, FinalState ends with nothing emitted, and UninitializedState goes
                    // to the illegal-state path.
                    if (state is DataState) {
                        receiver = collector
                        thirdArg = state
                        label = 2
                        if (collector.emit(state.value, this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is UninitializedState) {
                            io.sentry.ThrowHelper.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is ReadFailedState) {
                            throw state.readException
                        }
                        if (state is FinalState) {
                            return unit
                        }
                    }
                }
                // Later updates come from the cache's stateFlow through a chain of transforms. The
                // compare step receives the state just handled, and the last map step turns states
                // into values through the store.
                val stateFlow = store.inMemoryCache.stateFlow
                val step = DataStoreStep(store, null, 0)
                val updates = TransformFlow(step, 1, stateFlow)
                val filterLambda = StateFilterLambda(2, null)
                val filtered = TransformFlow(updates, 4, filterLambda)
                val compareLambda = StateCompareLambda(state, null, 2)
                val changed = TransformFlow(filtered, 3, compareLambda)
                val wrapped = FlowWrapper(changed, 1)
                val mapLambda = DataValueMapLambda(store, null)
                val values = TransformFlow(wrapped, 0, mapLambda)
                // Both saved slots are cleared before the last suspension, since label 3 only
                // checks the result and returns.
                receiver = null
                thirdArg = null
                label = 3
                // An AbortingCollector throws its stored exception instead of starting collection.
                if (collector is AbortingCollector) {
                    throw collector.exception
                }
                if (values.collect(collector, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Queues an update for the store's actor and returns the value the actor completes ack
            // with. The message carries the transform from secondArg and the caller's coroutine
            // context.
            4 -> {
                val store = receiver as SingleProcessStore
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val scope = thirdArg as CoroutineScope
                        val ack = CompletableDeferredFactory.create()
                        // The message also carries the cache's state as it is at send time.
                        val lastState = store.inMemoryCache.currentState()
                        val message = UpdateMessage(secondArg as Function2<Any?, Any?, Any?>, ack, lastState, scope.getCoroutineContext())
                        val actor = store.actor
                        val sendResult = (actor.second as ChannelBuffer).trySend(message)
                        // A closed channel rethrows its close cause, or a ChannelClosedException
                        // when it was closed without a cause.
                        if (sendResult is ChannelClosed) {
                            val cause = sendResult.cause
                            throw cause ?: ChannelClosedException("Channel was closed normally")
                        }
                        if (sendResult !is ChannelFailed) {
                            // the first queued message starts the consumer
                            if (((actor.third as AtomicHolder).value as AtomicInteger).getAndIncrement() == 0) {
                                // The counter rises with every accepted message, and only the step
                                // from 0 launches a consumer, so a count already above zero
                                // launches nothing new.
                                CoroutineBuilders.launch(actor.first as CoroutineScope, null, null, SuspendBlock(actor, null, 21), 3)
                            }
                            label = 1
                            // await may return the value at once or COROUTINE_SUSPENDED. With
                            // label 1 set, a resumed call returns the result unchanged.
                            return ack.await(this)
                        }
                        // A send that failed on a channel that is still open takes the
                        // check-failed path.
                        io.sentry.ThrowHelper.illegalState("Check failed.")
                        return null
                    }
                    1 -> {
                        CoreUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Runs the block from receiver in invoke's scope and passes its outcome to the
            // FutureCompleter. A value is set, a cancellation cancels the future, and any other
            // throwable becomes the future's exception.
            5 -> {
                val completer = secondArg as FutureCompleter
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                var scope: CoroutineScope? = null
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        scope = thirdArg as CoroutineScope
                    }
                    1 -> {
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    val outcome: Any?
                    if (label == 0) {
                        val block = receiver as Function2<Any?, Any?, Any?>
                        label = 1
                        outcome = block.invoke(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } else {
                        CoreUtils.throwOnFailure(result)
                        outcome = result
                    }
                    completer.set(outcome)
                } catch (e: CancellationException) {
                    // attemptedSetting is marked even when cancel fails. The completer's tag and
                    // future references are cleared only when the delegate reports it was
                    // cancelled.
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                return UnitValue.INSTANCE
            }
            // Drains the operation channel one item at a time. Label 1 resumes after hasNext
            // suspended, and label 2 after an operation's run suspended.
            6 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val queue = secondArg as MpvOperationQueue
                if (label != 0 && label != 1 && label != 2) {
                    io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    CoreUtils.throwOnFailure(result)
                }
                try {
                    val iterator: ChannelCursor
                    var hasNext: Any?
                    if (label == 1) {
                        iterator = thirdArg as ChannelCursor
                        CoreUtils.throwOnFailure(result)
                        hasNext = result
                    } else {
                        if (label == 2) {
                            // After a suspended run, the finished operation saved in receiver is
                            // removed from pendingOperations under the lock before the next item
                            // is requested.
                            val finished = receiver as Operation
                            iterator = thirdArg as ChannelCursor
                            CoreUtils.throwOnFailure(result)
                            synchronized(queue.lock) {
                                queue.pendingOperations.remove(finished)
                            }
                        } else {
                            // On a fresh start a new cursor is made over the queue's channel.
                            iterator = ChannelCursor(queue.channel)
                        }
                        thirdArg = iterator
                        receiver = null
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // hasNext holds a Boolean here, either returned at once or delivered as the
                    // resume result.
                    while (hasNext as Boolean) {
                        val operation = iterator.next() as Operation
                        // a deadline is only armed when nothing else is active and the operation is still pending
                        val arm = synchronized(queue.lock) {
                            queue.activeOperation == null && !operation.deferred.isCompleted()
                        }
                        if (arm) {
                            // The deadline is a bound reference to the queue's armDeadline and is
                            // passed to the operation's run along with this continuation.
                            val deadline = BoundFunctionReference(
                                1, queue, MpvOperationQueue::class.java, "armDeadline",
                                "armDeadline(Lcom/beldevex/plezy/mpv/MpvOperationQueue\$Operation;)Lkotlinx/coroutines/Job;",
                                0, 3
                            )
                            thirdArg = iterator
                            receiver = operation
                            label = 2
                            if (operation.run(deadline, this) === suspended) {
                                return suspended
                            }
                        }
                        // An operation that was not armed is removed without being run; an armed
                        // one is removed here once run returns without suspending.
                        synchronized(queue.lock) {
                            queue.pendingOperations.remove(operation)
                        }
                        thirdArg = iterator
                        receiver = null
                        label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Both the queue's main job and its deadline job are cancelled whether the
                    // loop ends normally or throws; a throwable is rethrown afterwards.
                    CoroutineUtils.cancelSafely(queue.mainJob)
                    CoroutineUtils.cancelSafely(queue.deadlineJob)
                    throw e
                }
                CoroutineUtils.cancelSafely(queue.mainJob)
                CoroutineUtils.cancelSafely(queue.deadlineJob)
                return UnitValue.INSTANCE
            }
            // Loads properties on Dispatchers.IO, then applies them on the main dispatcher through
            // the observer, together with the map from secondArg.
            7 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val map: Map<*, *>?
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        map = try {
                            val loadLambda = PropertyLoadLambda(thirdArg as MpvPlayerCore, null, 3)
                            label = 1
                            val loaded = CoroutineBuilders.withContext(Dispatchers.IO, loadLambda, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            loaded as Map<*, *>
                        } catch (e: CancellationException) {
                            null
                        }
                    }
                    1 -> {
                        map = try {
                            CoreUtils.throwOnFailure(result)
                            result as Map<*, *>
                        } catch (e: CancellationException) {
                            null
                        }
                    }
                    2 -> {
                        CoreUtils.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val applyLambda = PropertyApplyLambda(receiver as PropertyObserver, thirdArg as MpvPlayerCore, map, secondArg as Map<*, *>, null)
                label = 2
                // Label 2 is set first, so a resume after the apply step only checks the result
                // and returns Unit.
                if (CoroutineBuilders.withContext(MainDispatcher.INSTANCE, applyLambda, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }
            // Collects the player's state as JSON and reapplies its audio, video and subtitle
            // parts in that order. It then sets framedrop unless framedrop is pinned, and returns
            // the state.
            8 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val core = receiver as MpvPlayerCore
                val player = secondArg as MpvPlayer
                // startLabel keeps the label at entry, so on resume every step up to the one that
                // suspended is skipped. Resuming with label 3, for example, skips audio and video
                // and continues with subtitles.
                val startLabel = label
                val state: JSONObject
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        label = 1
                        val collected = core.collectPlayerState(player, this)
                        if (collected === suspended) {
                            return suspended
                        }
                        state = collected as JSONObject
                    }
                    1 -> {
                        CoreUtils.throwOnFailure(result)
                        state = result as JSONObject
                    }
                    // Labels 2 to 4 resume after an apply step and read the state back from
                    // thirdArg.
                    2, 3, 4 -> {
                        state = thirdArg as JSONObject
                        CoreUtils.throwOnFailure(result)
                    }
                    // Label 5 resumes after framedrop was set and returns the saved state.
                    5 -> {
                        val saved = thirdArg as JSONObject
                        CoreUtils.throwOnFailure(result)
                        return saved
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (startLabel <= 1) {
                    thirdArg = state
                    label = 2
                    if (core.applyAudioState(player, state, this) === suspended) {
                        return suspended
                    }
                }
                if (startLabel <= 2) {
                    thirdArg = state
                    label = 3
                    if (core.applyVideoState(player, state, this) === suspended) {
                        return suspended
                    }
                }
                if (startLabel <= 3) {
                    thirdArg = state
                    label = 4
                    if (core.applySubtitleState(state, this) === suspended) {
                        return suspended
                    }
                }
                // Label 5 and the saved state are set before the pinned check, so a suspended
                // setProperty resumes straight at the return.
                thirdArg = state
                label = 5
                if (!core.framedropPinned) {
                    // framedrop is "decoder+vo" only when the player has video and is not
                    // backgrounded; otherwise it is "vo".
                    if (core.setProperty("framedrop", if (core.hasVideo() && !core.isBackgrounded) "decoder+vo" else "vo", this) === suspended) {
                        return suspended
                    }
                }
                return state
            }
            // Runs the property request on the main dispatcher and returns what it produced.
            // withContext may return the value at once or COROUTINE_SUSPENDED, and label 1 passes
            // the resumed result through.
            9 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val mainLambda = MainThreadLambda(receiver as MpvPlayerCore, thirdArg as String, secondArg as PropertyRequest, null, 1)
                        label = 1
                        return CoroutineBuilders.withContext(MainDispatcher.INSTANCE, mainLambda, this)
                    }
                    1 -> {
                        CoreUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Pauses playback on focus loss while holding the core's stateMutex. Label 1 resumes
            // after the lock was acquired, and label 2 after the pause command.
            10 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0 && label != 1 && label != 2) {
                    io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    CoreUtils.throwOnFailure(result)
                }
                try {
                    val core: MpvPlayerCore
                    val mutex: MutexBase
                    // This flag is read at entry, because the pause branch below sets label to 2
                    // itself.
                    val resumedAfterPause = label == 2
                    if (label == 2) {
                        core = receiver as MpvPlayerCore
                        mutex = thirdArg as MutexBase
                    } else if (label == 1) {
                        core = receiver as MpvPlayerCore
                        mutex = thirdArg as MutexBase
                        CoreUtils.throwOnFailure(result)
                    } else {
                        core = secondArg as MpvPlayerCore
                        val lock = core.stateMutex
                        mutex = lock
                        thirdArg = mutex
                        receiver = core
                        label = 1
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                    }
                    try {
                        // After a resumed pause, only suspendedByFocus is set. Otherwise the pause
                        // is sent only when playback is active and not already paused, and
                        // suspendedByFocus stays as it was if nothing was paused.
                        if (resumedAfterPause) {
                            CoreUtils.throwOnFailure(result)
                            core.suspendedByFocus = true
                        } else if (core.isPlaybackActive && !core.isPaused) {
                            thirdArg = mutex
                            receiver = core
                            label = 2
                            if (core.setProperty("pause", "yes", this) === suspended) {
                                return suspended
                            }
                            core.suspendedByFocus = true
                        }
                    } catch (e: Throwable) {
                        // The mutex is released on both the failure and the normal path; a failure
                        // is rethrown to the outer handlers.
                        mutex.unlock(null)
                        throw e
                    }
                    mutex.unlock(null)
                } catch (e: CancellationException) {
                    if (DebugFlags.enabled) {
                        Log.d("MpvPlayerCore", "Canceled audio-focus pause")
                    }
                } catch (e: Exception) {
                    Log.w("MpvPlayerCore", "Failed to pause on focus loss", e)
                }
                return unit
            }
            // Bridges the constraint's required network into the producer's channel and keeps the
            // registration until that channel closes.
            11 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val producer = thirdArg as ProducerJob
                        val request: NetworkRequest? = (receiver as WorkConstraints).getRequiredNetworkRequest()
                        // Without a required network request, the channel is closed at once and
                        // nothing is registered.
                        if (request == null) {
                            producer.channel.closeInternal(null, false)
                            return UnitValue.INSTANCE
                        }
                        val controller = secondArg as NetworkRequestConstraintController
                        // A child job running kind 16 with the controller and producer is launched
                        // in the producer. The callback receives that job and the producer.
                        val job = CoroutineBuilders.launch(producer, null, null, SuspendBlock(controller, producer, null, 16), 3)
                        val callback = ConstraintCallback(job, 7, producer)
                        val unregister: Any
                        // From API 30 on, all requests share one default-network callback. Its map
                        // of requests is guarded by DefaultNetworkListener.lock, and the callback
                        // is registered only when the map was empty.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val listener = DefaultNetworkListener.INSTANCE
                            val connectivityManager: ConnectivityManager = controller.connectivityManager
                            synchronized(DefaultNetworkListener.lock) {
                                val requests = DefaultNetworkListener.requests
                                val empty = requests.isEmpty()
                                requests.put(callback, request)
                                // one shared default-network callback serves every request
                                if (empty) {
                                    WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController register shared callback")
                                    connectivityManager.registerDefaultNetworkCallback(listener)
                                }
                                WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController send initial capabilities")
                                val capabilities: NetworkCapabilities?
                                if (DefaultNetworkListener.hasCapabilities) {
                                    capabilities = DefaultNetworkListener.capabilities
                                } else {
                                    capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                                    DefaultNetworkListener.capabilities = capabilities
                                    DefaultNetworkListener.hasCapabilities = true
                                }
                                // Each new request gets an immediate satisfied or unsatisfied
                                // state from the current capabilities, without waiting for a
                                // network change.
                                callback.invoke(if (request.canBeSatisfiedBy(capabilities)) SatisfiedState.INSTANCE else UnsatisfiedState(7))
                            }
                            unregister = UnregisterAction(callback, 15, connectivityManager)
                        } else {
                            val connectivityManager: ConnectivityManager = controller.connectivityManager
                            val networkCallback = NetworkCallbackImpl(callback)
                            val registered = BooleanHolder()
                            try {
                                WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController register callback")
                                connectivityManager.registerNetworkCallback(request, networkCallback)
                                registered.value = true
                            } catch (e: RuntimeException) {
                                // Only an exception whose class name ends in
                                // TooManyRequestsException is absorbed. It is logged and reported
                                // as unsatisfied, and registered stays false.
                                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                                    throw e
                                }
                                WorkLogger.get().error(NetworkTags.TAG, "NetworkRequestConstraintController couldn't register callback", e)
                                callback.invoke(UnsatisfiedState(7))
                            }
                            // registered tells the unregister action whether a callback was
                            // actually added.
                            unregister = UnregisterCallbackAction(registered, connectivityManager, networkCallback, 1)
                        }
                        val closeHandler = CloseHandler(unregister, 9)
                        label = 1
                        // awaitClose suspends until the producer's channel closes and then runs
                        // closeHandler, which wraps the unregister action chosen above.
                        if (SharedHelpers.awaitClose(producer, closeHandler, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreUtils.throwOnFailure(result)
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Cancels every task the registry returns and then finishes the broadcast's
            // PendingResult.
            12 -> {
                val pendingResult = secondArg as BroadcastReceiver.PendingResult
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    CoreUtils.throwOnFailure(result)
                }
                try {
                    if (label == 0) {
                        val helper = DownloaderPlugin.cancelHelper
                        val context = thirdArg as Context
                        val tasks = (receiver as TaskRegistry).allTasks()
                        val taskIds = tasks.map { it.taskId }
                        label = 1
                        if (helper.cancelTasksWithIds(context, taskIds, this) === suspended) {
                            return suspended
                        }
                    } else {
                        CoreUtils.throwOnFailure(result)
                    }
                } catch (e: Throwable) {
                    // finish is called on both the failure path and the normal path, so the
                    // broadcast is completed however the cancellation ends.
                    pendingResult.finish()
                    throw e
                }
                pendingResult.finish()
                return UnitValue.INSTANCE
            }
            // Kind 13 keeps its body in enqueueChunks, which shares label, receiver and thirdArg
            // with this instance.
            13 -> return enqueueChunks(result)
            // Runs the block in invoke's scope and completes the deferred from receiver with its
            // value, or exceptionally with what it threw.
            14 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val deferred: CompletableDeferred<Any?>
                val outcome: Any?
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val scope = thirdArg as CoroutineScope
                        deferred = receiver as CompletableDeferred<Any?>
                        val block = secondArg as Function2<Any?, Any?, Any?>
                        outcome = try {
                            // The deferred replaces the scope in thirdArg, since only the deferred
                            // is needed after resume.
                            thirdArg = deferred
                            label = 1
                            val produced = block.invoke(scope, this)
                            if (produced === suspended) {
                                return suspended
                            }
                            produced
                        } catch (e: Throwable) {
                            // A throw from the block, or a failed resume result, is wrapped in
                            // CaughtFailure so that exceptionOrNull below can tell it apart from a
                            // normal value.
                            CaughtFailure(e)
                        }
                    }
                    1 -> {
                        deferred = thirdArg as CompletableDeferred<Any?>
                        outcome = try {
                            CoreUtils.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            CaughtFailure(e)
                        }
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val error = ResultWrapper.exceptionOrNull(outcome)
                if (error == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.completeExceptionally(error)
                }
                return UnitValue.INSTANCE
            }
            // Registers a layout consumer for the activity on the tracker's backend, and
            // unregisters it once the producer's channel closes.
            15 -> {
                val tracker = receiver as WindowLayoutTracker
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val producer = thirdArg as ProducerJob
                        val consumer = LayoutConsumer(producer, 1)
                        (tracker.backend as LayoutBackend).registerLayoutChangeCallback(secondArg as Activity, InlineExecutor(2), consumer)
                        val unregister = UnregisterLayoutAction(tracker, consumer)
                        label = 1
                        if (SharedHelpers.awaitClose(producer, unregister, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreUtils.throwOnFailure(result)
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Tracks constraints for the work spec and collects that flow into a listener
            // collector until the flow ends.
            16 -> {
                val spec = receiver as WorkSpecification
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val flow = (thirdArg as ConstraintTrackerRef).track(spec)
                        val collector = ConstraintsStateCollector(secondArg as ConstraintsListener, 2, spec)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreUtils.throwOnFailure(result)
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Starts the worker for the runner's spec and returns the awaited outcome of its
                // future. Label 1 resumes after foreground setup and label 2 after the await.
                val worker = receiver as WorkerBase
                val runner = thirdArg as WorkRunner
                val spec = runner.workSpec
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        CoreUtils.throwOnFailure(result)
                        val context = runner.appContext
                        val notifier = secondArg as ForegroundNotifier
                        val executorHolder = runner.taskExecutor
                        label = 1
                        var outcome: Any? = UnitValue.INSTANCE
                        // expedited work before API 31 has to set up its foreground state first
                        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                            // The foreground lambda runs on the runner's serial task executor,
                            // used as a coroutine dispatcher.
                            val executor = executorHolder.third as SerialTaskExecutor
                            val switched = CoroutineBuilders.withContext(
                                SharedHelpers.asCoroutineDispatcher(executor),
                                ForegroundLambda(worker, spec, notifier, context, null, 7),
                                this
                            )
                            // outcome stays Unit unless withContext suspended, so a setup that
                            // finishes at once falls straight through to startWork.
                            if (switched === suspended) {
                                outcome = switched
                            }
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> CoreUtils.throwOnFailure(result)
                    2 -> {
                        CoreUtils.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        io.sentry.ThrowHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                WorkLogger.get().debug(WorkerAwait.TAG, "Starting work for " + spec.workerClassName)
                val future = worker.startWork()
                // Label 2 is set before awaiting, so a resume returns the awaited result
                // unchanged.
                label = 2
                return WorkerAwait.awaitFuture(future, worker, this)
            }
        }
    }
}
