/*
 * Runs native player start-up for an MpvPlayerCore and reports the outcome through callback. It
 * prepares a placeholder on the control queue and derives a display fps override and a memory
 * config from the device. It then builds the player on the render queue and wires up output,
 * display listening, initialize notifications and property observation. The closed flag is checked
 * after the placeholder step and again, together with closeLock, once the player exists. Any
 * throwable is logged and reported as false.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.util.Log
import com.beldevex.mpv.MpvPlayer
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

internal suspend fun runPlayerInit(core: MpvPlayerCore, callback: (Boolean) -> Unit) {
    try {
        if (!core.headless) {
            core.controlQueue.run("placeholder initialization") { core.preparePlaceholder() }
        }
        if (core.closed) {
            callback(false)
            return
        }

        val fps = core.displayFps()
        val manager = core.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Without an ActivityManager the heap class falls back to 0, and MemoryConfig.of receives
        // that value. A null config leaves the core's memory fields unchanged further down.
        val heapClass = manager?.largeMemoryClass ?: 0
        val memoryConfig = MemoryConfig.of(heapClass)

        val player = core.renderQueue.run("initialization") {
            initializePlayer(core, fps, memoryConfig)
        } as MpvPlayer

        // Drop Sentry's cached list of native modules.
        (Sentry.getCurrentScopes().options as? SentryAndroidOptions)?.let { options ->
            try {
                options.debugImagesLoader.clearDebugImages()
            } catch (e: Throwable) {
                Log.w("NativeModuleCache", "Could not clear Sentry's native module cache", e)
            }
        }

        if (memoryConfig != null) {
            core.memoryConfig = memoryConfig
            core.appliedMemoryConfig = memoryConfig
            core.recordDiagnostic(
                "info",
                "memory",
                "${MpvPlayerCore.describe(memoryConfig)} (heap class ${heapClass}MB)"
            )
        }
        if (fps != null) {
            core.displayFpsOverride = fps
            if (DebugLog.enabled) Log.d("MpvPlayerCore", "Initial display-fps-override=$fps")
        }
        if (core.closed || core.closeLock.get() != null) {
            callback(false)
            return
        }

        // Output mode 0 is used when a display is present, and mode 2 for a non-headless core
        // without one. A headless core without a display gets no outputCore here.
        if (core.hasDisplay()) {
            core.outputCore = MpvSurfaceJob(core, player, 0)
        } else if (!core.headless) {
            core.outputCore = MpvSurfaceJob(core, player, 2)
        }
        // Headless cores get no display listener and no initialize notifications.
        if (!core.headless) {
            // The listener is registered only while none is stored on the core, which avoids a
            // second DisplayManager registration.
            if (core.displayListener == null) {
                val listener = DisplayListener(core)
                core.displayListener = listener
                val displayManager = core.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                displayManager.registerDisplayListener(listener, core.displayHandler)
            }
            core.postInitialize("initialize", NonRecursiveTask(10))
            core.notifyInitialize("initialize")
        }
        if (!core.hasDisplay() && !core.headless) {
            core.startJob("render tier") { core.setupRenderTier(player) }
        }

        core.controlQueue.run("internal property observation") {
            core.observeInternalProperties(player)
        }

        // initialized becomes true only after internal property observation has been set up on the
        // control queue.
        core.initialized = true
        if (DebugLog.enabled) Log.d("MpvPlayerCore", "Initialized successfully")
        callback(true)
    } catch (e: Throwable) {
        Log.e("MpvPlayerCore", "Failed to initialize native: ${e.message}", e)
        callback(false)
    }
}
