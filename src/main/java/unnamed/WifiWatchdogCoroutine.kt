/*
 * After a 15-second delay, releases requireWiFiLock if it is still held, clearing the wifi queue
 * first; an IllegalStateException from unlock is ignored.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay

public suspend fun WifiWatchdogCoroutine() {
    delay(15000L)
    val lock = BackgroundDownloader.requireWiFiLock
    if (lock.isLocked) {
        Log.w("BackgroundDownloader", "WiFi re-enqueue watchdog timeout; unlocking requireWiFiLock")
        PendingDownloads.wifiQueue.clear()
        try {
            lock.unlock(null)
        } catch (e: IllegalStateException) {
            // The lock may already have been released.
        }
    }
}
