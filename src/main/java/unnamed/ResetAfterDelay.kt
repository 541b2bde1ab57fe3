/*
 * Waits delayMillis, then sets delayElapsed; cancellation during the wait leaves it unset.
 */
package unnamed

import kotlinx.coroutines.delay

internal class ResetAfterDelay(
    private val delayMillis: Long,
    private val holder: DownloadController) {

    suspend operator fun invoke() {
        delay(delayMillis)
        holder.delayElapsed = true
    }
}
