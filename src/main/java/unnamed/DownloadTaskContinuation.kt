/*
 * Suspend helpers for a background download plugin and WorkManager-style workers. unfinishedTasks
 * gathers task JSON from three sources while holding the holding-queue mutex: the holding queue,
 * unfinished WorkManager work tagged "BackgroundDownloader", and, on API 34 or later, pending
 * JobScheduler jobs. enqueueUntilStopped polls a DownloadController until it is stopped, paused or
 * ready to enqueue. observeTables reference-counts observed tables around collecting a shared
 * change flow. updateForeground awaits a worker's foreground info and applies it on a serial
 * executor.
 */
package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.CompletableDeferred
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker
import io.flutter.plugin.common.MethodCall
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The call argument is an optional group name, and null means every group. No de-duplication is
 * done, so a task found in more than one source is added more than once.
 */
internal suspend fun unfinishedTasks(call: MethodCall, downloader: BackgroundDownloader): List<Any?> {
    val groupFilter = call.arguments as String?
    val unfinished = mutableListOf<Any?>()

    // hold the queue while its content and the scheduled work are read
    BackgroundDownloader.holdingQueue?.mutex?.lock()
    try {

    BackgroundDownloader.holdingQueue?.let { records ->
        val matches = records.queue.filter { record ->
            groupFilter == null || record.task == null || record.task.group == groupFilter
        }.filter { record ->
            groupFilter == null || record.task.group == groupFilter
        }
        matches.map { record -> record.task }.forEach { task ->
            unfinished.add(JsonFormat.encodeToString(task))
        }
    }

    val app = downloader.applicationContext
    // future.get() blocks the calling thread until WorkManager returns its list. Only unfinished
    // work is kept, and the group is matched through a "group=<name>" tag.
    val workInfos = WorkTaskParams.getInstance(app).workInfosByTag("BackgroundDownloader").future.get().filter { record ->
        !record.state.isFinished() && (groupFilter == null || record.tags.contains("group=$groupFilter"))
    }

    val prefs = CursorUtils.preferences(downloader.applicationContext)
    // The stored tasks are read under the shared read lock, so concurrent readers proceed and
    // writers are held off.
    val storedTasks = BackgroundDownloader.prefsLock.readLock().withLock {
        DocumentProps.readAll(prefs)
    }

    // The id comes from the last tag starting with "taskId=", minus its 7-character prefix, so
    // "taskId=abc" gives "abc". Work without such a tag, or whose id has no stored task, is
    // skipped.
    workInfos.forEach { record ->
        val taskId = record.tags.filter { tag -> tag.startsWith("taskId=") }.takeIf { it.isNotEmpty() }
            ?.last()
            ?.substring(7) ?: return@forEach
        val task = storedTasks[taskId] ?: return@forEach
        unfinished.add(JsonFormat.encodeToString(task))
    }

    // Only jobs carrying a "Task" extra count. That JSON is decoded solely to check the group, and
    // the original string is added as is. Undecodable entries are logged and skipped.
    if (Build.VERSION.SDK_INT >= 34) {
        val scheduler = downloader.applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.allPendingJobs.forEach { jobInfo ->
            val taskJson = jobInfo.extras.getString("Task") ?: return@forEach
            try {
                val task = JsonFormat.json.decodeFromString(DownloadTask.serializer(), taskJson)
                if (groupFilter == null || task.group == groupFilter) {
                    unfinished.add(taskJson)
                }
            } catch (e: Exception) {
                Log.e("BackgroundDownloader", "Error decoding task from JobScheduler: $e")
            }
        }
    }

    } finally {
        // The unlock runs in finally, so a failure in get() or elsewhere still releases the queue.
        BackgroundDownloader.holdingQueue?.mutex?.unlock(null)
    }
    Log.v("BackgroundDownloader", "Returning ${unfinished.size} unfinished tasks in group $groupFilter")
    return unfinished
}

/**
 * The fresh count is stored before the timeout future is cancelled, and cancel(true) may interrupt
 * it if it is running.
 */
internal suspend fun CoroutineScope.updateConstraintCounter(request: WorkSpecRequest, count: AtomicInteger, timeout: Future<*>) {
    val latest = WorkConstraints.count(this, request)
    count.set(latest)
    timeout.cancel(true)
}

internal suspend fun ConstraintTrackingWorker.trackConstraints(jobs: WorkSpecArgs, observer: CoroutineScope, request: WorkSpecRequest): Any? {
    return this.runWorker(jobs, observer, request)
}

internal suspend fun Ref.ObjectRef<Any?>.invokeInto(block: suspend (String) -> Any?, arg: String) {
    this.element = block(arg)
}

/**
 * runCatching catches every Throwable, cancellation included, so detail receives failures as a
 * Result instead of having them propagate.
 */
internal suspend fun TaskGate.runBlockingSafely(arg: String, block: suspend (String) -> Any?, detail: (Result<Any?>) -> Unit) {
    kotlin.runCatching {
        this.execute(arg) { block(arg) }
    }.let { result ->
        // the outcome is always delivered on the main thread, even when cancelled
        withContext(NonCancellable + Dispatchers.Main) {
            detail(result)
        }
    }
}

internal suspend fun DownloadController.enqueueUntilStopped(
    scope: CoroutineScope,
    task: DownloadTask,
    completion: CompletableDeferred<TaskStatus>,
) {
    // The checks run every 100 ms in order: stop, then pause, then readiness. Each exit completes
    // the deferred and disconnects. If the scope stops being active first, the deferred is left
    // uncompleted.
    val pause = 100L
    while (scope.isActive) {
        if (cancelled.isSet) {
            Log.w("TaskRunner", "Task ${task.taskId} stopped")
            completion.complete(TaskStatus.failed)
            connection?.disconnect()
            break
        }
        if (BackgroundDownloader.pausedTaskIds.contains(task.taskId)) {
            completion.complete(TaskStatus.paused)
            connection?.disconnect()
            break
        }
        // Keeps waiting while flag is false or the cancel state reports cancelled.
        if (!flag || cancelled.isCancelled) {
            delay(pause)
        } else {
            connection?.disconnect()
            completion.complete(TaskStatus.enqueued)
            break
        }
    }
}

/**
 * The return type is Nothing because collecting a SharedFlow never ends normally. The function
 * exits only by exception or cancellation, and finally then releases the counts.
 */
internal suspend fun FlowCollector<Any?>.observeTables(
    tableIds: IntArray,
    tableNames: Array<String>,
    tracker: TableObserverTracker,
): Nothing {
    val states = tracker.tableStates as TableStates
    var changed = false
    (states.lock as ReentrantLock).withLock {
        tableIds.forEach { index ->
            if ((states.counts as LongArray)[index]++ == 0L) {
                states.needsSync = true
                changed = true
            }
        }
    }

    // Triggers are synced outside the lock, on the database's query context.
    if (changed) {
        val context = DatabaseContexts.queryContext(tracker.database as WorkDatabase_Impl)
        withContext(context) {
            tracker.syncTriggers()
        }
    }

    try {
        (tracker.changes as SharedFlow<Any?>).collect(
            TableChangeCollector(Ref.ObjectRef<Any?>(), this, tableNames, tableIds)
        )
    } finally {
        val releaseStates = tracker.tableStates as TableStates
        (releaseStates.lock as ReentrantLock).withLock {
            tableIds.forEach { index ->
                if ((releaseStates.counts as LongArray)[index]-- == 1L) {
                    releaseStates.needsSync = true
                }
            }
        }
    }
}

internal suspend fun ForegroundUpdater.updateForeground(
    spec: WorkSpecRequest,
    worker: WorkSpecArgs,
    context: Context,
): Any? {
    val workerClassName = spec.workerClassName
    // error() throws IllegalStateException when the worker returns no foreground info.
    val foregroundInfo = WorkerFutures.await(worker.getForegroundInfoAsync(), worker) as ForegroundDetails?
        ?: error("Worker was marked important ($workerClassName) but did not provide ForegroundInfo")
    WorkLogger.get().debug(ForegroundRunnable.TAG, "Updating notification for $workerClassName")
    val id: UUID = worker.params.id
    val executor = owner.serialExecutor as SerialTaskExecutor
    // The update runs on the owner's serial executor, and await suspends until it finishes,
    // returning its result.
    val future = FutureSupport.executeAsync(executor, "setForegroundAsync") {
        applyForeground(id, foregroundInfo, context)
    }
    return FutureAwait.await(future)
}
