/*
 * Suspend helpers for moving a finished download into place, creating and publishing the native
 * mpv player for an MpvPlayerCore, and streaming an InputStream to a callback in chunks. The move
 * first tries a plain rename. Only on a cross-filesystem error does it copy through a temporary
 * file in the target directory while reporting byte progress. Player creation publishes the player
 * into the core under core.lock only if the core was not closed meanwhile. Chunk reading happens
 * on the caller's thread, but every callback is posted to Dispatchers.Main.
 */
package unnamed

import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import com.beldevex.mpv.MpvPlayer
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun moveDownloadedFile(
    source: File,
    target: File,
    controller: DownloadController
): Any {
    return try {
        Os.rename(source.path, target.path)
    } catch (cause: ErrnoException) {
        // Any errno other than EXDEV, such as a missing source, propagates unchanged, so only the
        // cross-device case falls through to copying.
        if (cause.errno != OsConstants.EXDEV) throw cause
        // rename cannot cross filesystems: copy into a temporary file beside the
        // target, then rename that into place.
        val temporary = File.createTempFile(".download-", ".part", target.parentFile)
        try {
            FileOutputStream(temporary).use { output ->
                countingOutputStream(
                    controller.job.progress(),
                    output,
                    source.length(),
                    PartFileListener(temporary, 0)
                ).use { counted ->
                    FileInputStream(source).use { it.copyTo(counted, 64 * 1024) }
                }
            }
            Os.rename(temporary.path, target.path)
            source.delete()
        } finally {
            // After a successful rename this name no longer exists, so the delete only removes a
            // partial copy left by a failed copy or rename; the source was deleted only after the
            // rename succeeded.
            temporary.delete()
        }
    }
}

internal suspend fun initializePlayer(
    core: MpvPlayerCore,
    displayFpsOverride: String?,
    memoryConfig: MemoryConfig?
): MpvPlayer {
    val applicationContext = core.context.applicationContext
    val eventQueue = core.eventQueue
    val configure: (MpvOptionSetter) -> Unit = { core.applyOptions(it, memoryConfig, displayFpsOverride) }
    DatabaseExecutor.checkThread("MPV initialization")
    val handle = MpvPlayer.createHandle(applicationContext.applicationContext)
    val player = MpvPlayer(handle, eventQueue)
    MpvPlayer.players[handle] = player
    try {
        configure(MpvOptionSetter(handle))
        val returnCode = MpvPlayer.initialize(handle)
        if (returnCode < 0) throw MpvException("Failed to initialize mpv: error $returnCode")
    } catch (error: Throwable) {
        // The native client already exists, so any failure has to release it.
        player.close()
        throw error
    }
    // Publication rechecks closed and closeLock under core.lock. If a close raced with
    // initialization, core.player stays unset, and the fresh player is closed and replaced by a
    // CancellationException.
    var published = false
    synchronized(core.lock) {
        if (!core.closed && core.closeLock.get() == null) {
            core.player = player
            published = true
        }
    }
    if (!published) {
        player.close()
        throw CancellationException("MPV initialization retired")
    }
    return player
}

internal suspend fun observeOnPlayer(
    player: MpvPlayer,
    name: String,
    observer: PropertyObserver
) {
    player.observeProperty(name, observer)
}

internal fun launchTask(
    scope: CoroutineScope,
    ref: Ref.ObjectRef<String?>,
    name: String
): Job {
    return scope.launch { ref.element = name }
}

internal suspend fun readChunks(
    scope: CoroutineScope,
    callback: StreamCallback,
    input: StreamHolder
) {
    try {
        val buffer = ByteArray(input.size)
        (input.stream as InputStream).use { stream ->
            if (input.skip != 0L) stream.skip(input.skip)
            var n = stream.read(buffer)
            while (n != -1 && !input.cancelled) {
                // The next read reuses the buffer while the main-thread callback may run later, so
                // each chunk is handed over as its own copy of the n bytes read.
                val copy = buffer.copyOf(n)
                scope.launch(Dispatchers.Main) { callback.onChunk(copy) }
                n = stream.read(buffer)
            }
            scope.launch(Dispatchers.Main) { callback.onFinish() }
        }
    } catch (exception: Exception) {
        // Failures from opening, skipping or reading reach the callback as onError instead of
        // being thrown to the caller.
        scope.launch(Dispatchers.Main) { callback.onError(exception) }
    }
}

internal suspend fun dispatchFormat(
    selector: SampleSelector,
    target: FormatTarget,
    value: String
) {
    selector.select(target, value)
}
