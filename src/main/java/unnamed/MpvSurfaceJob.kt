/*
 * Runs one MPV surface operation as a suspending job, picked by kind: apply the surface size, set
 * up the render tier, or, for any other kind, update the surface frame. Failures are logged as
 * warnings and not rethrown.
 */
package unnamed

import android.util.Log
import com.beldevex.mpv.MpvPlayer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected; the scope is unused.
 */
internal class MpvSurfaceJob(
    private val core: MpvPlayerCore,
    private val player: MpvPlayer,
    private val kind: Int,
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            SURFACE_SIZE_JOB -> {
                try {
                    core.applySurfaceSize(player, false)
                } catch (e: Exception) {
                    Log.w("MpvPlayerCore", "Failed to apply surface size to MPV", e)
                }
            }

            RENDER_TIER_JOB -> {
                try {
                    core.setupRenderTier(player, true)
                } catch (e: CancellationException) {
                    if (DebugFlags.verboseLogging) {
                        Log.d("MpvPlayerCore", "Canceled render tier setup")
                    }
                } catch (e: Exception) {
                    Log.w("MpvPlayerCore", "Render tier setup failed", e)
                }
            }

            // Any other kind updates the surface frame
            else -> {
                try {
                    core.applySurfaceSize(player, true)
                } catch (e: Exception) {
                    Log.w("MpvPlayerCore", "Failed to update Android MPV surface frame", e)
                }
            }
        }
    }

    companion object {
        private const val SURFACE_SIZE_JOB = 0
        private const val RENDER_TIER_JOB = 1
    }
}
