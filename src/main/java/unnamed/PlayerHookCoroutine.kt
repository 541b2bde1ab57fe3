/*
 * Runs one named player hook. For on_preloaded, it first claims the gate's pending preload. It
 * then gives the optional handler up to three seconds to produce a JSON payload and completes the
 * claimed preload with it. Failures and timeouts are logged. The finally block cancels and
 * releases any claimed preload and signals the event queue so playback resumes.
 */
package unnamed

import android.util.Log
import com.beldevex.mpv.MpvPlayer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class PlayerHookCoroutine(
    val hookId: Long,
    val core: MpvPlayerCore,
    val player: MpvPlayer,
    val hookName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Moves the pending preload (if any) into the active slot.
        val hookResult = if (hookName == "on_preloaded") {
            val gate = core.preloadGate
            synchronized(gate.lock) {
                val pending = gate.pending
                if (pending != null) {
                    gate.pending = null
                    gate.active = pending
                }
                pending
            }
        } else {
            null
        }
        try {
            val handler = core.hookHandler
            var payload: JSONObject? = null
            if (handler != null) {
                // The lambda yields Unit, so result is null only when the three second timeout
                // fires, and payload then stays null.
                val result = withTimeoutOrNull(3_000) {
                    payload = handler(hookName)
                }
                if (result == null) {
                    Log.w("MpvPlayerCore", "Hook $hookName handler overran; continuing playback")
                }
            }
            if (hookResult != null) {
                core.completePreload(hookResult, payload)
            }
        } catch (cause: CancellationException) {
            if (AppConfig.debug) Log.d("MpvPlayerCore", "Hook $hookName handler canceled")
        } catch (cause: Exception) {
            Log.w("MpvPlayerCore", "Hook $hookName handler failed; continuing playback", cause)
        } finally {
            hookResult?.let {
                it.cancel(null)
                core.preloadGate.release(it)
            }
            val eventQueue = player.eventQueue
            // The continuation is invoked only if tryComplete succeeds for this hookId.
            if (eventQueue.tryComplete(hookId)) {
                eventQueue.hookContinuation.invoke(hookId)
            }
        }
    }
}
