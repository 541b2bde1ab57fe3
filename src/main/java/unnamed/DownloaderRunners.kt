package unnamed

import android.util.Log
import java.io.File

/** Failures that end a check. */
object Errors {
    fun fail(): Nothing = throw IllegalStateException("Unexpected item")
}

/** A result collected from a check: its kind and value. */
class PendingResult(val kind: Int, val value: Any?)

/** Runs a download for its task runner and moves the finished file. */
class DownloadRunner(val taskRunner: DownloadController) {
    suspend fun moveFile(from: File, to: File) {
        moveDownloadedFile(from, to, taskRunner)
    }
}

/** A task run for a job: the task and whether the runner finishes the job itself. */
class JobRunner(val task: DownloadTask, val finishesJobItself: Boolean)

/** A step of work: run gives its result; counter counts its attempts. */
interface WorkStep {
    suspend fun run(flag: Boolean): Any?

    fun counter(): AttemptCounter
}

/** Number of attempts made. */
class AttemptCounter(private var count: Int = 0) {
    fun value(): Int = count

    fun increment() {
        count++
    }
}

/** A step that failed: the failure and the attempt count. */
class StepFailure(val exception: Throwable, val attempts: Int) : AbstractTypedValue(2)

/** Tracks the status of a parallel download. */
class StatusTracker {
    @Volatile
    var status: TaskStatus = TaskStatus.enqueued
        private set

    fun setStatus(newStatus: TaskStatus) {
        Log.v("TaskRunner", "Parallel download status $newStatus")
        status = newStatus
    }

    fun update(newStatus: TaskStatus) = setStatus(newStatus)
}

/** State of a parallel download: its task, failure and status, and room for more chunks. */
class DownloadState(val parentTask: DownloadTask, private val maxChunks: Int) {
    var errorInfo: TaskException? = null
    val statusTracker = StatusTracker()
    private val chunks = kotlinx.coroutines.sync.Semaphore(maxChunks)

    /** Waits until another chunk may be enqueued. */
    suspend fun awaitSpace() {
        chunks.acquire()
    }
}
