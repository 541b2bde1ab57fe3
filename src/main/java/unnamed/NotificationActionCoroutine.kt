/*
 * Provides coroutine bodies for two tasks: switching the player's video output between a video
 * surface and an idle surface, and finishing background-downloader notification actions.
 * runVideoTransition runs applyVideoTransition under the transition mutex, then posts a callback
 * to the core, or an error callback if the work throws. Cancellation is only logged.
 * resumeAfterLaunch opens an activity, waits, then retries the download task. handleActionAsync
 * runs an action and always finishes the broadcast's pending result.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bbflight.background_downloader.NotificationReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

private suspend fun runVideoTransition(core: MpvPlayerCore, label: String) {
    try {
        val mutex = core.voTransitionMutex
        mutex.lock()
        try {
            applyVideoTransition(core, label)
        } finally {
            mutex.unlock(null)
        }
        // Reached only when the lock and the write both completed without throwing, and after the
        // mutex is released.
        core.post(PlayerCallback(core, 6))
    } catch (e: CancellationException) {
        if (AppConfig.debug) Log.d("MpvPlayerCore", "Canceled vo transition write")
    } catch (e: Exception) {
        core.post(ErrorCallback(core, e, 1))
    }
}

private suspend fun applyVideoTransition(core: MpvPlayerCore, label: String) {
    if (core.closed || core.currentScheduledWrite != null) return
    val videoTag = synchronized(core.stateLock) { core.requestedVideoTag }
    // Continues only when this coroutine's label is still the requested tag and that tag is not
    // already applied. With label "a" and requested "b", it returns here.
    if (videoTag != label || videoTag == core.appliedVideoTag) return

    val activePlayer = core.player
    val videoSurface = core.videoSurface?.takeIf { it.isValid }
    // An idle surface is considered only when no video tag is requested and idle surfaces are not
    // disabled. Invalid surfaces become null.
    val idleSurface = if (videoTag == null && !core.idleSurfaceDisabled) {
        core.idleSurface?.takeIf { it.isValid }
    } else {
        null
    }
    // An idle surface is expected but not usable yet: leave the output untouched.
    if (activePlayer != null && videoTag == null && !core.idleSurfaceDisabled &&
        core.idleSurfaceSource != null && idleSurface == null
    ) return

    core.applySurfaces(activePlayer) {
        core.writeVideoOutput(activePlayer, videoSurface, idleSurface, videoTag)
    }
    // Recording the applied tag makes a later request for the same tag return early at the
    // staleness check.
    core.appliedVideoTag = videoTag
    if (activePlayer != null) {
        val shouldKeepVisible = videoTag != null
        core.setupPlayer(activePlayer, shouldKeepVisible)
        core.releaseSurface(activePlayer, true)
        // With no video tag, the surface state is set once the output has been rewritten.
        if (videoTag == null) core.setSurfaceState(true)
    }
}

private suspend fun resumeAfterLaunch(
    context: Context,
    intent: Intent,
    receiver: NotificationReceiver,
    taskId: String,
    resumeData: ResumeData,
    extra: String,
) {
    try {
        context.startActivity(intent)
        // Give the launched activity time to come up before resuming.
        delay(3000L)
        receiver.attemptResume(context, taskId, resumeData, extra)
    } catch (e: ActivityNotFoundException) {
        Log.e(
            "BackgroundDownloader",
            "When resuming taskId $taskId, could not find activity to launch for package ${context.packageName}",
            e,
        )
    } catch (e: SecurityException) {
        Log.e(
            "BackgroundDownloader",
            "When resuming taskId $taskId, SecurityException starting activity: ${e.message}",
            e,
        )
    } catch (e: Exception) {
        Log.e("BackgroundDownloader", "Exception resuming taskId $taskId: ${e.message}", e)
    }
}

private suspend fun handleActionAsync(
    receiver: NotificationReceiver,
    context: Context,
    intent: Intent,
    extras: Bundle,
    action: String,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        receiver.handleAction(context, intent, extras, action)
    } finally {
        // Finished in finally so the broadcast is completed even when handleAction throws.
        pendingResult.finish()
    }
}
