/*
 * Runs doWork on workContext, turns its outcome or any thrown error into a WorkerResult, and
 * passes that to stateStore through a WorkerResultHandler.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun WorkerRunner.workerWrapperCoroutine(): Any {
    val workerResult: WorkerResult =
        try {
            withContext(workContext) { doWork() }
        } catch (e: ScopeCancellationException) {
            WorkerCancelled(e.code)
        } catch (e: CancellationException) {
            WorkerFailure()
        } catch (throwable: Throwable) {
            Logging.logger()
                .error(WorkerLogTags.workerWrapper, "Unexpected error in WorkerWrapper", throwable)
            WorkerFailure()
        }
    return stateStore.execute(WorkerResultHandler(workerResult, 1, this))
}
