/*
 * Packs one of several small deferred actions into a single function object: the constructor
 * stores a target, a numeric kind and a context value, and invoke casts both to the types that
 * kind expects and runs the matching branch. The branches unregister constraint-tracking
 * listeners, run work changes in a database transaction followed by cleanup, pass a Uri to a
 * navigator, probe audio passthrough support, build a JsonNames alias map, open a file descriptor,
 * and report results or errors to callbacks. Kinds 4, 5, 6 and 14 return a computed value, and
 * kinds 0 to 3 and 7 to 15 return Unit. Any kind outside 0 to 15 treats target as a DatabaseTask
 * and calls it with ctx.
 */
package unnamed

import android.content.ContentResolver
import android.net.ConnectivityManager
import android.net.Uri
import androidx.work.impl.WorkDatabase
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.JsonNames

/** Deferred action; [kind] selects what runs with [target] and [ctx]. */
public class DeferredResult(target: Any?, kind: Int, ctx: Any?) : () -> Any? {
        public val ctx: Any? = ctx
        public val target: Any? = target
        /**
         * Chooses the branch in invoke; a target or ctx of the wrong type for the chosen kind
         * fails with ClassCastException at the cast.
         */
        public val kind: Int = kind
        override fun invoke(): Any? {
            when (kind)
            {
                0 ->
                {
                    val remove = target as BaseConstraintController
                    val remove2 = ctx as RegistryListener
                    val registry: ConstraintTrackerListeners = remove.registry
                    synchronized(registry.lock) {
                        // Because of the short-circuit, a listener that was never registered does
                        // not trigger stopTracking even if the set is already empty; holding the
                        // lock keeps the remove and the emptiness check together.
                        if (registry.listeners.remove(remove2) && registry.listeners.isEmpty()) {
                            registry.stopTracking()
                        }
                    }
                }
                1 ->
                {
                    val awaitTermination = target as WorkCanceller
                    val other = ctx as UUID
                    val workDatabase = awaitTermination.workDatabase
                    // The per-id work runs inside one transaction, and cleanup is called only
                    // after runInTransaction returns, so an exception from the transaction skips
                    // the cleanup.
                    workDatabase.runInTransaction(ScheduledAction(awaitTermination, 11, other))
                    WorkCleanup.process(awaitTermination.configuration, workDatabase, awaitTermination.schedulers)
                }
                2 ->
                {
                    val clear = target as WorkCanceller
                    val other2 = ctx as String
                    val workDatabase2 = clear.workDatabase
                    // Same order as kind 1, but the work is keyed by a String instead of a UUID.
                    workDatabase2.runInTransaction(WorkRefreshTask(workDatabase2, other2, clear, 1))
                    WorkCleanup.process(clear.configuration, workDatabase2, clear.schedulers)
                }
                3 ->
                {
                    val r2 = target as UriNavigator
                    val navigateTo = ctx as Ref.ObjectRef<*>
                    // The Uri is read from the ObjectRef when invoke runs, not at construction, so
                    // the latest value assigned to element is passed; a null element passes null.
                    r2.navigate(r2.state, navigateTo.element as Uri?)
                }
                4 ->
                {
                    val navigateTo2 = target as MapViewHost
                    val audioFormat = ctx as String
                    val owned = navigateTo2.activity
                    // DTS-HD is accepted early when CodecSupport reports support for it, skipping
                    // the passthrough probe.
                    if (audioFormat == "audio/vnd.dts.hd" && CodecSupport.supportsDtsHd(owned)) {
                        return true
                    }
                    val buildDelayed = AudioAttributes(3)
                    // The probe asks for a 6-channel, 48000 Hz format with the normalized mime
                    // type; a non-null passthrough config means supported, and any exception while
                    // querying counts as unsupported.
                    return try {
                        val capabilities = AudioCapabilities.of(owned, buildDelayed, null, AudioCapabilities.DEFAULT)
                        val ug: FormatBuilder = FormatBuilder()
                        ug.sampleMimeType = MimeTypeNormalizer.normalize(audioFormat)
                        ug.channelCount = 6
                        ug.sampleRate = 48000
                        val b2: TrackFormat = TrackFormat(ug)
                        capabilities.passthroughConfig(b2, buildDelayed) != null
                    } catch (e: Exception) {
                        false
                    }
                }
                5 ->
                {
                    val implicitReceiver = target as SerialDescriptor
                    val asJsonSerialization = ctx as kotlinx.serialization.json.Json
                    val eom: MutableMap<String, Int> = LinkedHashMap<String, Int>()
                    // Validation runs before any names are collected, so its exceptions come
                    // before any duplicate-name error.
                    ChannelFactory.validate(asJsonSerialization, implicitReceiver)
                    val channelIndex = implicitReceiver.elementsCount
                    for (iv in 0 until channelIndex) {
                        // Only a single JsonNames annotation on the element is taken into account.
                        val scWithResponse = implicitReceiver.getElementAnnotations(iv).filterIsInstance<JsonNames>().singleOrNull()
                        scWithResponse?.names?.forEach { s ->
                            val s1 = if (implicitReceiver.kind == SerialKind.ENUM) "enum value" else "property"
                            if (eom.containsKey(s)) {
                                throw DuplicateNameException(
                                    "The suggested name '" + s + "' for " + s1 + " " + implicitReceiver.getElementName(iv) + " is already one of the names for " + s1 + " " + implicitReceiver.getElementName((MapPutter.valueFor(s, eom) as Number).toInt()) + " in " + implicitReceiver
                                )
                            }
                            // Each alias maps to its element index; for example, element 0 with
                            // names a and b plus element 2 with name b throws on b, naming element
                            // 2 and, through the index stored in eom, element 0 as the earlier
                            // owner.
                            eom[s] = iv
                        }
                    }
                    // An empty result returns the shared empty map rather than the mutable one.
                    return if (eom.isEmpty()) emptyMap<String, Int>() else eom
                }
                6 -> {
                    val contentResolver = target as ContentResolver
                    val string = ctx as String
                    // The file is opened read-only; exceptions from opening propagate, and a null
                    // descriptor returns null.
                    val openFileDescriptor = contentResolver.openFileDescriptor(Uri.parse(string), "r")
                    // After detachFd the caller holds the raw descriptor number and must close it.
                    return openFileDescriptor?.detachFd()
                }
                7 ->
                {
                    val trySend = target as ((Result<Unit>) -> Unit)?
                    val e2 = ctx as Exception
                    // A null callback makes this kind a no-op.
                    if (trySend != null) {
                        trySend.invoke(Result.failure(e2))
                    }
                    return Unit
                }
                8 ->
                {
                    (target as FlutterResultCallback).invoke(ctx as Map<*, *>)
                    return Unit
                }
                9 ->
                {
                    val videoOutputCore = target as MpvPlayerCore
                    val trySend2 = ctx as ((Result<Unit>) -> Unit)?
                    val invokeSuspend: Result<Unit> = if (!videoOutputCore.disposed && videoOutputCore.initialized && MathUtils.isReady(videoOutputCore.handle)) Result.success(Unit) else Result.failure(CancellationException("MPV core unavailable"))
                    trySend2?.invoke(invokeSuspend)
                    return Unit
                }
                10 ->
                {
                    (target as MethodChannel.Result).error("OPEN_FAILED", "Failed to open file descriptor for " + ctx as String, null)
                    return Unit
                }
                11 ->
                {
                    (target as MethodChannel.Result).error("OPEN_FAILED", (ctx as Exception).message, null)
                    return Unit
                }
                12 ->
                {
                    val holder = target as ListenerHolder
                    val eom2 = ctx as LinkedHashMap<*, *>
                    // The listener is read when invoke runs and may be null, in which case the
                    // values are dropped.
                    val listener = holder.listener as MapListener?
                    listener?.onValues(eom2)
                    return Unit
                }
                13 ->
                {
                    (ctx as PausableTask).pause()
                    (ctx as PausableTask).resume()
                    return Unit
                }
                14 ->
                {
                    val regex = target as Regex
                    val charSequence2 = ctx as CharSequence
                    // Returns the first match in ctx, or null if there is none.
                    return regex.find(charSequence2)
                }
                15 ->
                {
                    val activityCallback = target as ActivityCallback
                    val connectivityManager = ctx as ConnectivityManager
                    synchronized(NetworkCallbackRegistry.lock)
                    {
                        // Every ActivityCallback shares one network callback, which is
                        // unregistered, and the cached network and registered flag reset, only
                        // when the last request is removed; the lock keeps a concurrent
                        // registration from interleaving.
                        NetworkCallbackRegistry.requests.remove(activityCallback)
                        if (NetworkCallbackRegistry.requests.isEmpty())
                        {
                            Logger.getInstance().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                            connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.callback)
                            NetworkCallbackRegistry.currentNetwork = null
                            NetworkCallbackRegistry.registered = false
                        }
                        return Unit
                    }
                }
                else -> return (target as DatabaseTask).invoke(ctx as WorkDatabase)
            }
            return Unit
        }
}
