package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs [block] as the named step of this queue, in the caller's coroutine. */
suspend fun MpvPlayerCore.CoreQueue.run(label: String, block: suspend () -> Any?): Any? = block()

/**
 * SupervisorJob keeps one failed job from cancelling the other core jobs. Dispatchers.Default
 * keeps every job off the main thread.
 */
private val coreJobs = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/** Starts a background job of the core; a failure is logged by [MpvPlayerCore.reportError]. */
fun MpvPlayerCore.startJob(label: String, block: suspend () -> Unit) {
    coreJobs.launch {
        try {
            block()
        } catch (e: Exception) {
            reportError(label, e)
        }
    }
}

/** Starts a Kotlin suspend job of the core (such as [MpvSurfaceJob]); a failure is logged. */
fun MpvPlayerCore.launchSuspendJob(label: String, job: suspend (CoroutineScope) -> Any?) {
    coreJobs.launch {
        try {
            job(this)
        } catch (e: Exception) {
            reportError(label, e)
        }
    }
}

/** The core's task gate: its steps run one at a time and must give a value. */
class CoreTaskGate(val gate: TaskGate) {
    suspend fun <T : Any> execute(name: String, block: suspend CoroutineScope.() -> T): T =
        gate.execute(name, block) ?: throw java.util.concurrent.CancellationException("$name gave no result")
}

/** The core's task gate, created on first use. */
val MpvPlayerCore.taskGate: CoreTaskGate
    get() = synchronized(this) {
        // Synchronized on the core, so two threads using it for the first time share one TaskGate.
        // Each call wraps the same gate in a new CoreTaskGate.
        CoreTaskGate((taskGateRef as TaskGate?) ?: TaskGate().also { taskGateRef = it })
    }

/** Reads a property through the task gate; null when mpv has no value. */
suspend fun MpvPlayerCore.runTask(name: String): String? = taskGate.gate.execute(name) { getProperty(name) }

/** The display frame rate mpv estimates, or null. */
suspend fun MpvPlayerCore.pollPresentedRate(): Double? =
    taskGate.gate.execute("presented rate") { getProperty("estimated-display-fps")?.toDoubleOrNull() }

/** Reads the presented frame rate; 0 when mpv has none yet. */
class PresentedRateRead(private val core: MpvPlayerCore, completion: Any?) : suspend (CoroutineScope) -> Double {
    override suspend fun invoke(scope: CoroutineScope): Double =
        core.getProperty("estimated-display-fps")?.toDoubleOrNull() ?: 0.0
}

/** Watchdog steps of the core; kind 14 measures the presented frame rate once. */
class PlayerSuspendBlock(private val core: MpvPlayerCore, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.runPresentedRateMeasure()
    }
}

/**
 * Starts the core's native init (runPlayerInit) off the main thread; the core is ready once it
 * succeeded, and [callback] gets the outcome on the main thread.
 */
fun MpvPlayerCore.launchInit(callback: (Any?) -> Any?) {
    coreJobs.launch {
        runPlayerInit(this@launchInit) { ok ->
            if (ok && !released) ready = true
            post { callback(ok) }
        }
    }
}

/**
 * Hands [surface] to the player as its video output (refreshVideoOutputSuspend) off the main
 * thread; [done] gets whether the surface is attached, on the main thread.
 */
fun MpvPlayerCore.launchRefresh(surface: android.view.Surface, reason: String, done: (Any?) -> Any?) {
    // The player is read once, before the job starts. With no player, done(false) is posted and no
    // job is launched.
    val target = player
    if (target == null) {
        post { done(false) }
        return
    }
    coreJobs.launch {
        // videoEpoch is read when the job runs, not when launchRefresh was called.
        refreshVideoOutputSuspend(videoEpoch, surface, target, reason)
        post { done(isVideoSurfaceAttached) }
    }
}
