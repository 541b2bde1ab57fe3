package unnamed

import android.util.Log
import com.beldevex.mpv.MpvPlayer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

internal suspend fun MpvPlayerCore.videoRectCoroutine(
    update: VideoRectUpdate,
    player: MpvPlayer,
    rectSource: VideoRect,
) {
    try {
        mpvLock.withLock {
            // Waiting for mpvLock can outlast a cancel, so check cancellation again before
            // touching the player.
            currentCoroutineContext().ensureActive()
            // Only apply the rectangle if this update is still the pending one for the same player.
            if (pendingVideoRect.get() === update &&
                isCurrentGeneration(update.epoch) &&
                currentPlayer === player &&
                pendingRelease == null
            ) {
                setProperty("vo-mediacodec-video-rect", rectSource.format())
            }
        }
    } catch (cancelled: CancellationException) {
        // Clear the pending update if it is still this one.
        pendingVideoRect.compareAndSet(update, null)
    } catch (failure: Exception) {
        // compareAndSet clears only this update; a newer pending rectangle set in the meantime is
        // kept.
        pendingVideoRect.compareAndSet(update, null)
        Log.w("MpvPlayerCore", "Failed to apply video rectangle to MPV", failure)
    }
}
