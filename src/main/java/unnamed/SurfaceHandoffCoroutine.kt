/*
 * Moves the player onto the current video surface or the placeholder while holding the core's
 * surface lock, and records the outcome in the core's shared attachment fields. A start epoch is
 * checked at several points, so a handoff overtaken by a newer one stops early. Surfaces are
 * reattached only when they differ from those last attached, either through the renderer or
 * directly with window ids. Waiters on the latch are released once attachment is recorded, and any
 * exception is stored and posted for logging.
 */
package unnamed

import android.util.Log
import android.view.Surface
import com.beldevex.mpv.MpvPlayer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/** Attaches the player to the current video surface (or the placeholder) while holding the core's surface lock. */
class SurfaceHandoffCoroutine(
    val core: MpvPlayerCore,
    val errorRef: AtomicReference<Exception>,
    val doneLatch: CountDownLatch,
    val startEpoch: Long,
    val forceRefresh: Boolean,
    val player: MpvPlayer,
    val sourceTag: String,
) {
    suspend fun run() {
        try {
            val gate = core.surfaceLock
            gate.lock()
            try {
                if (!core.isEpochCurrent(startEpoch)) return
                val realSurface: Surface? =
                    if (forceRefresh) core.placeholderSurface else core.currentVideoSurface() ?: core.placeholderSurface
                check(realSurface != null && realSurface.isValid) { "No valid MPV surface for $sourceTag" }
                val usingBlackPlaceholder = realSurface === core.placeholderSurface
                // Playback is paused only when moving onto the placeholder from a real surface.
                val needsOverlay = usingBlackPlaceholder && !core.onPlaceholderSurface
                val candidateOverlay = core.overlaySurface
                // An overlay is used only on a real surface, when enabled, with no renderer, and
                // when still valid.
                val overlaySurface = if (!usingBlackPlaceholder && candidateOverlay != null && core.isOverlayEnabled() &&
                    core.renderer == null && candidateOverlay.isValid
                ) {
                    candidateOverlay
                } else {
                    null
                }
                val isBlackState = usingBlackPlaceholder
                // Identity comparison: nothing is reattached if both surfaces match what is
                // already attached.
                if (core.attachedSurface !== realSurface || core.attachedOverlaySurface !== overlaySurface) {
                    if (core.renderer != null) {
                        core.runOnRenderer(
                            player,
                            MpwContextFactory(core, player, realSurface, overlaySurface),
                        )
                    } else {
                        // The placeholder is attached with window id 0.
                        val wid = if (isBlackState) 0L else core.windowId
                        val wid2 = core.overlayWindowId
                        player.attachSurfaces(realSurface, overlaySurface, wid, wid2, null)
                        AppConfig.ensureActive(coroutineContext)
                        core.attachedWindowId = wid
                        core.attachedOverlayWindowId = wid2
                    }
                }
                core.attachedSurface = realSurface
                core.attachedOverlaySurface = overlaySurface
                core.surfaceAttached = true
                core.onPlaceholderSurface = isBlackState
                core.pendingSurface = null

                // Releases waiters before pausing; the outer finally counts down again so early
                // returns and errors also release them.
                doneLatch.countDown()
                if (needsOverlay) {
                    val pauseGate = core.pauseLock
                    pauseGate.lock()
                    try {
                        val playerPaused = player.isPaused()
                        // The player's own pause state wins; if it reports null, core.paused
                        // decides, e.g. null and paused false leads to pausing.
                        if (if (playerPaused != null) !playerPaused else !core.paused) {
                            player.setPaused(true)
                            core.paused = true
                            core.pausedByHandoff = true
                        }
                    } finally {
                        pauseGate.unlock(null)
                    }
                }

                if (!core.ready) {
                    core.post(PlayerCallback(core, 1))
                }
                // Rechecked after posting, since a newer handoff may have started meanwhile.
                if (!core.isEpochCurrent(startEpoch)) return

                core.placeholderActive = isBlackState
                if (!isBlackState) {
                    core.applyPlaybackProperties(player, true)
                    if (!core.isEpochCurrent(startEpoch)) return
                    core.restorePlayback(player, sourceTag)
                    // Only cleared after playback is restored on a real surface.
                    core.pausedByHandoff = false
                }
                if (AppConfig.debugLogging) Log.d("MpvPlayerCore", "Surface handoff complete ($sourceTag, epoch=$startEpoch, placeholder=${isBlackState})")
            } finally {
                gate.unlock(null)
            }
        } catch (e: Exception) {
            errorRef.set(e)
            core.post(ErrorLogAction(0, core, e, sourceTag))
        } finally {
            doneLatch.countDown()
        }
    }
}
