/*
 * Resumes paused playback after an interruption, one request at a time under the owner's
 * auto-resume mutex. A ticket check discards any request that has been cancelled, blocked or
 * replaced by a newer one. Any exception is logged and not rethrown.
 */
package unnamed

import android.util.Log
import com.beldevex.mpv.MpvPlayer

private suspend fun autoResume(owner: MpvPlayerCore, player: MpvPlayer?, reason: String, ticket: Long) {
    try {
        val lock = owner.autoResumeMutex
        lock.lock()
        try {
            // Re-check under the state lock that this auto-resume is still the current one.
            val current = synchronized(owner.autoResumeLock) {
                !owner.autoResumeCancelled && !owner.autoResumeBlocked && owner.autoResumeTicket == ticket
            }
            if (!current) {
                if (AppConfig.debug) Log.d("MpvPlayerCore", "Skipping stale auto-resume after $reason")
            } else {
                // With a player, resume only if it reports paused. Without one, fall back to the
                // pending flag: a null player with pendingAutoResume true sends the pause=no
                // command.
                val shouldPlay = player?.isPaused() ?: owner.pendingAutoResume
                if (!shouldPlay) {
                    if (AppConfig.debug) Log.d("MpvPlayerCore", "Skipping auto-resume after $reason because playback is already running")
                } else {
                    if (AppConfig.debug) Log.d("MpvPlayerCore", "Auto-resuming playback after $reason")
                    if (player != null) player.setPaused(false) else owner.sendCommand("pause", "no")
                    owner.pendingAutoResume = false
                }
            }
        } finally {
            // Unlocked in finally so a throwing resume cannot leave the mutex held.
            lock.unlock(null)
        }
    } catch (e: Exception) {
        Log.w("MpvPlayerCore", "Failed to resume after $reason", e)
    }
}
