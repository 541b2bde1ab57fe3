package unnamed

import android.util.Log

/**
 * Any Throwable becomes a FailedResult carrying the counter value; the flag is always true.
 */
internal suspend fun runWorkStep(block: WorkStep): kotlin.Pair<AbstractTypedValue, Boolean> {
    val result: AbstractTypedValue = try {
        block.run(true) as AbstractTypedValue
    } catch (ex: Throwable) {
        val intValue = block.counter().value()
        StepFailure(ex, intValue)
    }
    return kotlin.Pair(result, true)
}

internal suspend fun enqueueChunk(state: DownloadState, chunk: Chunk) {
    val task = chunk.task
    state.awaitSpace()
    Log.i("TaskRunner", "Failed to enqueue chunk task with id " + task.taskId)
    val message = "Failed to enqueue chunk task with id " + task.taskId
    // Runs only after awaitSpace returns; error info is stored before the status turns failed.
    state.errorInfo = TaskException(ErrorType.general, message, 2)
    state.statusTracker.setStatus(TaskStatus.failed)
}
