/*
 * Extension routines that an MpvPlayerCore runs as background jobs: a peak computation,
 * presented-rate polls, a one-off rate measurement and a memory watch. The measurement waits
 * briefly, reads the rate through taskGate and passes it to rateListener unless the player is
 * closing. The memory watch wakes every 30 seconds while there are frames and the player is open.
 * Each time, it tries to widen currentRange toward targetRange when the system reports enough
 * spare memory, and it launches a demuxer budget task for each step it accepts.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun MpvPlayerCore.runPeakTask() = runTask("hdr-compute-peak")

suspend fun MpvPlayerCore.runPresentedRatePoll() = pollPresentedRate()

/**
 * Gives up and yields null if the poll takes longer than six seconds.
 */
suspend fun MpvPlayerCore.runPresentedRatePollWithTimeout() = withTimeoutOrNull(6000L) {
    pollPresentedRate()
}

suspend fun MpvPlayerCore.runPresentedRateLoopOnce() {
    withContext(NonCancellable, PlayerSuspendBlock(this, null, 14))
}

suspend fun MpvPlayerCore.runPresentedRateMeasure() {
    delay(600L)
    if (closing || stopped) {
        return
    }
    val rate = try {
        taskGate.execute("presented rate", PresentedRateRead(this, null)).toFloat()
    } catch (err: CancellationException) {
        throw err
    } catch (t: Exception) {
        android.util.Log.w("MpvPlayerCore", "Presented rate unreadable", t)
        return
    }
    if (!closing) {
        rateListener.onRateChanged(rate)
    }
}

suspend fun MpvPlayerCore.runMemoryWatch() {
    delay(30000L)
    while (hasFrames && !closing) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastCheck >= 60_000L) {
            // A missing current range or target range ends the watch.
            val current = currentRange ?: break
            val base = targetRange ?: break
            val advanced = current.offset < base.offset
            val candidate: PlaybackCallback? = if (advanced) {
                val after = run {
                    var found: PlaybackCallback? = null
                    for (r in PlaybackCallback.ranges) {
                        if (r.offset > current.offset) {
                            found = r
                            break
                        }
                    }
                    found
                } ?: base
                // Example: with current offset 2, target offset 8 and ranges at 1, 4 and 9, the
                // candidate moves to offset 4; if no range lies past 2, it moves to 8.
                current.withOffset(minOf(after.offset, base.offset))
            } else {
                if (current.size < base.size) {
                    current.withSize(base.size)
                } else {
                    // Nothing is left to grow, so the watch stops.
                    null
                }
            }
            if (candidate == null) {
                break
            }
            val memoryManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val info = memoryManager?.let {
                ActivityManager.MemoryInfo().also { mi ->
                    it.getMemoryInfo(mi)
                }
            }
            if (info != null) {
                val availMem = info.availMem
                // A zero or negative threshold is replaced by 256 MB.
                val thresholdBytes = if (info.threshold > 0L) info.threshold else 256L * 1024L * 1024L
                // Grow only when the spare memory covers four times the added range.
                if (!info.lowMemory &&
                    availMem - thresholdBytes >= (candidate.offset + candidate.size - (current.offset + current.size)) * 4L
                ) {
                    currentRange = candidate
                    val msg = "memory recovered (" +
                        (info.availMem / 1048576L) + "MB free, threshold " +
                        (info.threshold / 1048576L) + "MB): " + MpvPlayerCore.describe(candidate)
                    android.util.Log.i("MpvPlayerCore", msg)
                    log("info", "memory", msg)
                    launchNamed("demuxer budget", DemuxerBudgetTask(this, candidate, null, 1))
                }
            }
        }
        delay(30000L)
    }
}
