/*
 * Runs a work step and turns any throwable into a StepFailure that carries the step's counter
 * value; also hands a chunk's task to the Dart side and waits for its yes-or-no reply.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CompletableDeferred

internal suspend fun runWorkStep(block: WorkStep): kotlin.Pair<AbstractTypedValue, Boolean> {
    val result: AbstractTypedValue = try {
        block.run(true) as AbstractTypedValue
    } catch (ex: Throwable) {
        val intValue = block.counter().value()
        StepFailure(ex, intValue)
    }
    // The second element is true on both the success path and the failure path.
    return kotlin.Pair(result, true)
}

internal suspend fun enqueueChunk(state: DownloadState, chunk: Chunk) {
    val task = chunk.task
    // Suspends until the state has room, and only then sends the post.
    state.awaitSpace()
    // Dart enqueues the chunk's task and answers true; else error info is stored before the
    // status turns failed.
    val enqueued = CompletableDeferred<Boolean>()
    SendTaskToBackground(BackgroundPost(state.parentTask, "enqueueChild", JsonFormat.encodeToString(task), null), enqueued)()
    if (enqueued.await()) return
    Log.i("TaskRunner", "Failed to enqueue chunk task with id " + task.taskId)
    val message = "Failed to enqueue chunk task with id " + task.taskId
    state.errorInfo = TaskException(ErrorType.general, message, 2)
    state.statusTracker.setStatus(TaskStatus.failed)
}
