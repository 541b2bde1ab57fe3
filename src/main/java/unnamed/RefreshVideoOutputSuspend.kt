/*
 * Refreshes the player's video output under videoOutputMutex. It first checks that the refresh
 * epoch is still current and the surface valid, then calls attachSurfaces with the main surface
 * and an optional overlay only when they differ from the last recorded attachment, and finally
 * updates the surface size and resumes output. The epoch and isPlayerReady are checked again after
 * attaching and after updateSurfaceSize, so a refresh that becomes stale partway through stops
 * before it marks the output refreshed. Cancellation is only logged, and other exceptions are
 * reported on the main thread.
 */
package unnamed

import android.util.Log
import android.view.Surface
import com.beldevex.mpv.MpvPlayer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

internal suspend fun MpvPlayerCore.refreshVideoOutputSuspend(
    generation: Long,
    fallbackSurface: Surface,
    player: MpvPlayer,
    reason: String,
) {
    // Only delegates, with the arguments unchanged.
    launchVideoOutputRefresh(generation, fallbackSurface, player, reason)
}

private suspend fun MpvPlayerCore.launchVideoOutputRefresh(
    generation: Long,
    fallbackSurface: Surface,
    player: MpvPlayer,
    reason: String,
) {
    try {
        videoOutputMutex.withLock {
            // A newer epoch means this refresh was superseded, so it returns before touching any
            // surface state.
            if (!isVideoOutputEpochCurrent(generation)) {
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Skipping stale MPV video output refresh ($reason, epoch=$generation)")
                return
            }

            if (!fallbackSurface.isValid) {
                // The flag stays set so that a later refresh still knows the output needs
                // attaching.
                needsVideoOutputRefresh = true
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Skipping MPV video output refresh with invalid surface ($reason, epoch=$generation)")
                return
            }

            // The overlay surface is only passed on when enabled, valid and no surface transition is set
            val surfaceToAttach = overlaySurface?.takeIf {
                isOverlaySurfaceEnabled() && surfaceTransition == null && it.isValid
            }

            // All five must match to skip attaching: the same surface but a targetWidth changed
            // from 1280 to 1920 forces a new attach.
            val surfaceAlreadyAttached = isVideoSurfaceAttached &&
                attachedSurface === fallbackSurface &&
                surfaceToAttach === attachedOverlaySurface &&
                attachedWidth == targetWidth &&
                attachedHeight == targetHeight
            val shouldAttachNewSurface = !surfaceAlreadyAttached

            // Both flags are read before usingPlaceholderSurface and pausedForSurfaceLoss are
            // reset below, so the log and clear steps later see the old values.
            val shouldRestoreStablePlaybackTarget = usingPlaceholderSurface
            val wasWaitingForSurfaceAfterSurfaceLoss = pausedForSurfaceLoss

            if (shouldAttachNewSurface) {
                if (surfaceTransition == null) {
                    // The placeholder surface is attached with a width of 0
                    val width = if (fallbackSurface === placeholderSurface) 0L else targetWidth
                    val height = targetHeight
                    player.attachSurfaces(fallbackSurface, surfaceToAttach, width, height, null)
                    // If cancelled here, attachedWidth and attachedHeight keep their old values
                    // and the CancellationException is caught below, so a later call will not see
                    // this attachment as current.
                    currentCoroutineContext().ensureActive()
                    attachedWidth = width
                    attachedHeight = height
                } else {
                    // While a surface transition is set, the attach runs through
                    // runSurfaceTransition with the target size, and the overlay is always null
                    // because surfaceToAttach requires no transition.
                    runSurfaceTransition(player) {
                        player.attachSurfaces(fallbackSurface, surfaceToAttach, targetWidth, targetHeight, null)
                    }
                }
                attachedOverlaySurface = surfaceToAttach
                attachedSurface = fallbackSurface
                isVideoSurfaceAttached = true
                usingPlaceholderSurface = false
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "refreshVideoOutput($reason): attached surface")
            } else {
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "refreshVideoOutput($reason): surface already attached, refreshing surface state")
            }

            // Posted on every refresh for as long as surfaceReadyNotified is false.
            if (!surfaceReadyNotified) {
                postToMain { notifySurfaceReady() }
            }

            if (!isVideoOutputEpochCurrent(generation) || !isPlayerReady()) {
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Skipping stale MPV video output refresh after attach ($reason, epoch=$generation)")
                return
            }

            // Runs only once the surface is attached and the player is ready, and it is followed
            // by another staleness check.
            updateSurfaceSize(player, true)

            if (!isVideoOutputEpochCurrent(generation) || !isPlayerReady()) {
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Skipping stale MPV video output refresh after surface size ($reason, epoch=$generation)")
                return
            }

            // Runs only after both rechecks pass, and it passes whether this call attached a new
            // surface.
            markVideoOutputRefreshed(shouldAttachNewSurface)
            needsVideoOutputRefresh = false
            resumeVideoOutput(player, reason)

            if (wasWaitingForSurfaceAfterSurfaceLoss) {
                pausedForSurfaceLoss = false
                if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Cleared surface-loss pause after $reason")
            }
            if (shouldRestoreStablePlaybackTarget) {
                if (debugLoggingEnabled) {
                    Log.d(
                        "MpvPlayerCore",
                        "Restored MPV real surface after placeholder ($reason)",
                    )
                }
            }

            if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Video output ready after $reason")
        }
    } catch (e: CancellationException) {
        if (debugLoggingEnabled) Log.d("MpvPlayerCore", "Canceled pending MPV video output refresh ($reason, epoch=$generation)")
    } catch (e: Exception) {
        // Any exception other than cancellation goes to onVideoOutputRefreshFailed on the main
        // thread, and needsVideoOutputRefresh keeps whatever value it had.
        postToMain { onVideoOutputRefreshFailed(e, reason) }
    }
}
