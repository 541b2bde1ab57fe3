package unnamed

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

/**
 * Under the SupervisorJob, one failing call does not cancel the others. Calls run on Default
 * threads, not the caller's.
 */
private val downloaderScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Runs a downloader call whose job is a suspend function, as a coroutine; the reply goes back when
 * the job ends. Methods it does not know are not implemented.
 */
fun handleDownloaderCall(plugin: BackgroundDownloader, call: MethodCall, result: MethodChannel.Result) {
    downloaderScope.launch {
        val value: Any? = try {
            when (call.method) {
                "enqueueAll" -> WorkTaskParams.getInstance(plugin.applicationContext).let { workManager ->
                    // the work starts once every task of the call has been reported enqueued
                    workManager.hold()
                    // Release is in finally, so the hold is lifted even when enqueueing throws.
                    try {
                        EnqueueTasksLambda(plugin, call).invoke()
                    } finally {
                        workManager.release()
                    }
                }
                "reset" -> GroupCancelHandler(plugin, call).handle()
                "allTasks" -> unfinishedTasks(call, plugin)
                "taskForId" -> callStep { LoopCoroutine(call, plugin, null, 0).invoke(null, it) }
                "cancelTasksWithIds" -> plugin.cancelTasksWithIds(call.arguments as List<*>)
                else -> {
                    // The early return keeps success from being sent too, so each call gets
                    // exactly one reply.
                    result.notImplemented()
                    return@launch
                }
            }
        } catch (e: Exception) {
            // A failure in any job becomes one "error" reply carrying its message, and is also
            // logged.
            Log.w("BackgroundDownloader", "Error in ${call.method}: $e")
            result.error("error", e.message, null)
            return@launch
        }
        result.success(value)
    }
}

/** The task with the id as JSON: from the holding queue, else from the stored task map; null if unknown. */
internal fun taskForId(plugin: BackgroundDownloader, taskId: String): String? {
    // A task still in the holding queue is found there before the stored map is read.
    val queued = BackgroundDownloader.holdingQueue?.queue?.firstOrNull { it.task.taskId == taskId }?.task
    val task = queued ?: run {
        val prefs = CursorUtils.getSharedPreferences(plugin.applicationContext)
        // The read lock covers only the map read; encoding happens after it is released.
        BackgroundDownloader.prefsLock.readLock().lock()
        try {
            DocumentProps.getTaskMap(prefs)[taskId]
        } finally {
            BackgroundDownloader.prefsLock.readLock().unlock()
        }
    }
    // null when the id is in neither place.
    return task?.let { JsonFormat.encodeToString(it) }
}

/**
 * Posts an update for the task to Dart on the background channel (SendTaskToBackground); the
 * fallback runs when Dart did not take it.
 */
fun postOnBackgroundChannel(context: Context, method: String, task: DownloadTask, args: Any?, fallback: (() -> Unit)?) {
    // The context's applicationContext is used, or the context itself when that is null.
    TaskRunnerState.appContext = context.applicationContext ?: context
    // Blocks the calling thread until the post has run.
    runBlocking {
        SendTaskToBackground(BackgroundPost(task, method, args, fallback), CompletableDeferred())()
    }
}

/** Copies the response into the output (StreamCopyTask) and returns how the transfer ended. */
fun runTransfer(controller: DownloadController, task: DownloadTask, input: InputStream, output: OutputStream, contentLength: Long): TaskStatus =
    runBlocking {
        // Copies through an 8192-byte buffer, blocking the caller until the copy ends.
        StreamCopyTask(task, controller, input, ByteArray(8192), Ref.IntRef(), output, contentLength).run(this)
    }

/** The last status of each chunk task of a parallel download, by task id. */
object ParallelDownloads {
    @JvmField
    val chunkStatuses = java.util.concurrent.ConcurrentHashMap<String, TaskStatus>()
}

/**
 * Runs a parallel download: checks the server's answer and has Dart enqueue a chunk task per chunk
 * (LoopCoroutine 13), waits until the chunk tasks end, then joins their files into the task's file
 * (ChunkStitchContinuation 3).
 */
fun runParallelDownload(controller: DownloadController, task: DownloadTask, connection: java.net.HttpURLConnection): TaskStatus =
    runBlocking {
        val download = ParallelDownloadRunner(controller, false, "")
        try {
            // An IllegalStateException from the step, such as Errors.fail, turns into a failed
            // status with a general error.
            callStep { LoopCoroutine(download, connection, null, 13).invoke(null, it) }
        } catch (e: IllegalStateException) {
            download.taskException = TaskException(ErrorType.general, -1, e.message ?: "")
            download.statusFlow.update(TaskStatus.failed)
        }
        connection.disconnect()
        // The server's answer is copied to the controller whether or not the step failed.
        controller.responseBody = download.responseBody
        controller.responseStatusCode = download.responseStatusCode
        controller.responseHeaders = download.responseHeaders
        controller.mimeType = download.mimeType
        controller.charSet = download.charSet
        // failed and notFound return here, before any wait for chunks.
        if (download.statusFlow.status == TaskStatus.failed || download.statusFlow.status == TaskStatus.notFound) {
            controller.taskException = download.taskException
            return@runBlocking download.statusFlow.status
        }
        val chunks = download.chunks.map { Chunk(it.task, it.startByte, it.endByte) }
        while (true) {
            // Cancel is checked before pause, so a task that is both reports canceled.
            if (controller.cancelled.isSet) return@runBlocking TaskStatus.canceled
            if (BackgroundDownloader.pausedTaskIds.contains(task.taskId)) return@runBlocking TaskStatus.paused
            val statuses = chunks.map { ParallelDownloads.chunkStatuses[it.task.taskId] }
            // A chunk with no status yet (null) counts as still running. The first chunk ending in
            // any final state other than complete fails the whole download at once.
            val failed = statuses.firstOrNull { it != null && it.isFinalState() && it != TaskStatus.complete }
            if (failed != null) {
                controller.taskException = TaskException(ErrorType.general, -1, "A chunk ended with status $failed")
                return@runBlocking TaskStatus.failed
            }
            // all() is true for an empty list, so zero chunks go straight to stitching.
            if (statuses.all { it == TaskStatus.complete }) break
            // Statuses are polled every 100 ms.
            kotlinx.coroutines.delay(100)
        }
        // The parent directory must exist before stitching writes the file.
        java.io.File(controller.task.filePath(controller.context, null)).parentFile?.mkdirs()
        val job = StitchJob(controller, null, chunks)
        val status = ChunkStitchContinuation(job, null, 3).invoke(null, null) as TaskStatus
        if (status == TaskStatus.failed) controller.taskException = job.taskError
        status
    }

/** Moves the finished temporary file onto the task's file (finishDownload, moveDownloadedFile). */
fun moveFinishedFile(controller: DownloadController, source: java.io.File, target: java.io.File) {
    // finishDownload takes the target path in an ObjectRef.
    val path = Ref.ObjectRef<String>().apply { element = target.path }
    runBlocking { finishDownload(source, DownloadRunner(controller), Ref.ObjectRef(), path) }
}

/** The JSON format of the downloader: unknown keys are ignored, defaults are written. */
object JsonFormat {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun encodeToString(task: DownloadTask): String = json.encodeToString(DownloadTask.serializer(), task)
}

/** A method call for the background channel: the task, the method, its other arguments and what to do if Dart did not take it. */
internal class BackgroundPost(
    val task: DownloadTask,
    val method: String,
    val arguments: Any?,
    val fallback: (() -> Unit)?,
)

/** Completed with true when Dart took a posted call. */
internal typealias PostResult = CompletableDeferred<Boolean>

/** Completes the post result from Dart's reply: false for an error or no handler. */
internal class ChannelResultHandler(private val owner: PostResult) : MethodChannel.Result {
    override fun notImplemented() {
        owner.complete(false)
    }

    override fun error(code: String?, message: String?, details: Any?) {
        owner.complete(false)
    }

    override fun success(value: Any?) {
        // Any reply that is not a Boolean, null included, counts as taken. Only false, an error or
        // no handler counts as not taken.
        owner.complete(value as? Boolean ?: true)
    }
}

/** The channel on which updates go to Dart. */
internal object BackgroundChannels {
    /**
     * Every task and kind gets the same channel, or null when BackgroundDownloader has none.
     */
    fun channelFor(context: Context?, unused: Any?, taskId: String, kind: Int): MethodChannel? =
        BackgroundDownloader.backgroundChannel
}

/** State shared by the task runners. */
internal object TaskRunnerState {
    @JvmField
    var appContext: Context? = null

    /** When set, a post's fallback runs without waiting for Dart's reply. */
    @JvmField
    var runFallbackImmediately: Boolean = false
}

/** Notifications of running tasks: this host shows none, so none is found or updated. */
internal object NotificationHelper {
    class ShownNotification(val taskId: String, val notificationConfig: String)

    /**
     * Always null: no notification is ever found.
     */
    fun findTaskNotification(taskId: String): ShownNotification? = null

    fun updateNotification(context: Context, taskJson: String, notificationConfigJson: String, statusOrdinal: Int) {
    }
}

/** Removes a task's notification. */
internal class NotificationRemover(private val context: Context) {
    fun cancel(id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(id)
    }
}

/**
 * Kind 5: watches a running transfer and completes its result when the task is stopped, paused or
 * to be enqueued again (DownloadController.enqueueUntilStopped).
 */
internal class DownloadTaskContinuation(
    private val controller: DownloadController,
    private val task: DownloadTask,
    private val completion: CompletableDeferred<TaskStatus>,
    private val unused: Any?,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until enqueueUntilStopped returns.
        controller.enqueueUntilStopped(scope, task, completion)
    }
}
