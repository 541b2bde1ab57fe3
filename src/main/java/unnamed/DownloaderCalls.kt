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

private val downloaderScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/**
 * Runs a downloader call whose job is a suspend function, as a coroutine; the reply goes back when
 * the job ends. Methods it does not know are not implemented.
 */
fun handleDownloaderCall(plugin: BackgroundDownloader, call: MethodCall, result: MethodChannel.Result) {
    downloaderScope.launch {
        val value: Any? = try {
            when (call.method) {
                "enqueueAll" -> EnqueueTasksLambda(plugin, call).invoke()
                "reset" -> GroupCancelHandler(plugin, call).handle()
                "allTasks" -> unfinishedTasks(call, plugin)
                "taskForId" -> callStep { LoopCoroutine(call, plugin, null, 0).invoke(null, it) }
                "cancelTasksWithIds" -> plugin.cancelTasksWithIds(call.arguments as List<*>)
                else -> {
                    result.a()
                    return@launch
                }
            }
        } catch (e: Exception) {
            Log.w("BackgroundDownloader", "Error in ${call.method}: $e")
            result.b(null, "error", e.message)
            return@launch
        }
        result.c(value)
    }
}

/** The task with the id as JSON: from the holding queue, else from the stored task map; null if unknown. */
internal fun taskForId(plugin: BackgroundDownloader, taskId: String): String? {
    val queued = BackgroundDownloader.holdingQueue?.queue?.firstOrNull { it.task.taskId == taskId }?.task
    val task = queued ?: run {
        val prefs = CursorUtils.getSharedPreferences(plugin.applicationContext)
        BackgroundDownloader.prefsLock.readLock().lock()
        try {
            DocumentProps.getTaskMap(prefs)[taskId]
        } finally {
            BackgroundDownloader.prefsLock.readLock().unlock()
        }
    }
    return task?.let { JsonFormat.encodeToString(it) }
}

/**
 * Posts an update for the task to Dart on the background channel (SendTaskToBackground); the
 * fallback runs when Dart did not take it.
 */
fun postOnBackgroundChannel(context: Context, method: String, task: DownloadTask, args: Any?, fallback: (() -> Unit)?) {
    TaskRunnerState.appContext = context.applicationContext ?: context
    runBlocking {
        SendTaskToBackground(BackgroundPost(task, method, args, fallback), CompletableDeferred())()
    }
}

/** Copies the response into the output (StreamCopyTask) and returns how the transfer ended. */
fun runTransfer(controller: DownloadController, task: DownloadTask, input: InputStream, output: OutputStream, contentLength: Long): TaskStatus =
    runBlocking {
        StreamCopyTask(task, controller, input, ByteArray(8192), Ref.IntRef(), output, contentLength).run(this)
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
    override fun a() {
        owner.complete(false)
    }

    override fun b(details: Any?, code: String?, message: String?) {
        owner.complete(false)
    }

    override fun c(value: Any?) {
        owner.complete(value as? Boolean ?: true)
    }
}

/** The channel on which updates go to Dart. */
internal object BackgroundChannels {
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
        controller.enqueueUntilStopped(scope, task, completion)
    }
}
