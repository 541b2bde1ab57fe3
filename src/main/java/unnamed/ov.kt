package unnamed

import android.app.job.JobParameters
import android.system.ErrnoException
import android.system.Os
import android.util.Log
import com.bbflight.background_downloader.UIDTJobService
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock

/**
 * Returns [initial] once every item has been checked.
 * A non-null item ends the check with null; calls on a null item fail with a NullPointerException.
 */
internal suspend fun collectResults(
    initial: Any?,
    items: List<Any?>,
    results: ArrayList<Any?>,
): Any? {
    for (item in items) {
        // Any non-null item stops the check, and the partial results are dropped by returning
        // null.
        if (item != null) {
            Errors.fail()
            return null
        }
        val matched: Boolean = throw NullPointerException()
        if (matched) {
            results.add(PendingResult(1, null))
            throw NullPointerException()
        }
    }
    return initial
}

/**
 * Moves a downloaded file to its destination and logs where the task ended up.
 * Without a temporary file the download went to a URI.
 */
internal suspend fun finishDownload(
    tempFile: File?,
    downloadRunner: DownloadRunner,
    uriRef: Ref.ObjectRef<Any?>,
    pathRef: Ref.ObjectRef<String>,
): Int {
    val runner = downloadRunner.taskRunner
    if (tempFile == null) {
        return Log.i("TaskRunner", "Successfully downloaded taskId " + runner.task.taskId + " to URI " + uriRef.element)
    }
    val destination = File(pathRef.element)
    val parentDir = destination.parentFile
    // The parent directory is created before the move so the move has somewhere to land.
    if (!parentDir.exists()) {
        parentDir.mkdirs()
    }
    downloadRunner.moveFile(tempFile, destination)
    try {
        // only the group is changed, to the app's uid
        Os.chown(destination.absolutePath, -1, runner.context.applicationInfo.uid)
    } catch (e: ErrnoException) {
        // A failed group change is only logged; the download still counts as successful.
        Log.w("TaskRunner", "Failed to change group ownership for " + destination.absolutePath + ": " + e.message)
    }
    return Log.i("TaskRunner", "Successfully downloaded taskId " + runner.task.taskId + " to " + pathRef.element)
}

/**
 * Each signal starts as many waiting tasks as the overall, per-host and per-group limits allow.
 */
internal suspend fun processQueue(queue: TaskQueue) {
    for (ignored in queue.signals) {
        queue.mutex.withLock {
            // tasks held back by a host or group limit go back into the queue afterwards
            val skipped = ArrayList<PendingTask>()
            // The loop stops as soon as the overall limit is reached, so tasks still waiting stay
            // queued for the next signal.
            while (queue.activeCount.get() < queue.maxConcurrent && !queue.waiting.isEmpty()) {
                val pending = queue.waiting.poll() ?: break
                val task = pending.task
                val host = task.host()
                val group = task.group
                // A host or group with no counter yet counts as zero running tasks.
                val hostCount = queue.hostCounts[host]?.get() ?: 0
                if (hostCount < queue.maxConcurrentByHost) {
                    val groupCount = queue.groupCounts[group]?.get() ?: 0
                    if (groupCount < queue.maxConcurrentByGroup) {
                        // All three counters and the active id set are updated before the task
                        // starts, so a later pass in this loop already sees this task against the
                        // limits.
                        queue.activeCount.incrementAndGet()
                        queue.hostCounts.computeIfAbsent(host) { AtomicInteger() }.incrementAndGet()
                        queue.groupCounts.computeIfAbsent(group) { AtomicInteger() }.incrementAndGet()
                        queue.activeTaskIds.add(task.taskId)
                        pending.start(0)
                        continue
                    }
                }
                skipped.add(pending)
            }
            // Skipped tasks are put back only after the loop; re-adding them inside it would let
            // the same task be polled again and never let the queue drain.
            queue.waiting.addAll(skipped)
        }
    }
}

/**
 * Runs the task of a UIDT job and afterwards removes the job from the service,
 * finishing it unless the runner takes care of that.
 */
internal suspend fun runJob(
    scope: CoroutineScope,
    executor: DownloadController,
    runner: JobRunner,
    service: UIDTJobService,
    params: JobParameters,
) {
    try {
        executor.doWork()
        Log.d("TaskRunner", "UIDT JobService finished for taskId " + runner.task.taskId)
    } finally {
        // Removal passes the expected value, so a newer job or runner stored under the same job id
        // is left in place.
        service.jobs.remove(params.jobId, scope.coroutineContext.job)
        service.jobRunners.remove(params.jobId, runner)
        // When the runner finishes the job itself, calling jobFinished here would finish it a
        // second time.
        if (!runner.finishesJobItself) {
            service.jobFinished(params, false)
        }
    }
}
