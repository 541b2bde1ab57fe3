package unnamed

import android.view.Surface
import com.beldevex.mpv.MpvPlayer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Reads the stored data and its version. When the stored data is corrupted,
 * the current value of [dataRef] is written instead and its version kept.
 */
internal suspend fun updateStateWithRetry(
    dataRef: Ref.ObjectRef<Any?>,
    store: PersistentStore,
    versionRef: Ref.IntRef,
) {
    try {
        dataRef.element = store.storage.value.read(ReadBlock(3, null))
        versionRef.element = (store.coordinator().version() as Number).toInt()
    } catch (e: CorruptionError) {
        // Rewriting the current value replaces the corrupted data, and the version returned by
        // that write is used.
        versionRef.element = (store.persist(dataRef.element, true) as Number).toInt()
    }
}

/**
 * Updates the data in the store with the provided transform function.
 */
internal suspend fun updateDataStore(
    store: PersistentStore,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?,
): Any? {
    val current = store.getCurrent(true) as DataState
    val transformedData = withContext(context) { transform(current.value) }
    // The hash was taken when the value was stored; a different hash now means the old value was
    // changed in place, possibly by the transform.
    check((current.value?.hashCode() ?: 0) == current.hash) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
    // An equal result skips the write, so no new version is persisted for a no-op transform.
    if (current.value == transformedData) {
        return transformedData
    }
    store.persist(transformedData, true)
    return transformedData
}

/**
 * Hands the surfaces to the player and remembers the values that were applied.
 */
internal suspend fun applySurfaces(
    core: MpvPlayerCore,
    player: MpvPlayer,
    surface: Surface?,
    otherSurface: Surface?,
) {
    // 0 is passed while the surface is the one already attached
    val surfaceArg = if (surface === core.currentSurface) 0L else core.surfaceArg
    val extraArg = core.extraArg
    player.attachSurfaces(surface, otherSurface, surfaceArg, extraArg, null)
    // If the coroutine was cancelled during the call, the applied values are not recorded.
    coroutineContext.ensureActive()
    core.appliedSurfaceArg = surfaceArg
    core.appliedExtraArg = extraArg
}

/**
 * Reports the given task as failed.
 */
internal suspend fun reportFailure(
    holder: SourceHolder,
    taskId: String,
    state: StateHolder,
    message: String,
) {
    holder.fail(taskId, TaskStatus.failed, state, message)
}
