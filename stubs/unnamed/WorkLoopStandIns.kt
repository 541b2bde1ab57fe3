// Stand-in for WorkManager's network constraint controller and worker wrapper internals, and androidx.concurrent's future completer (not in this repository): the types LoopCoroutine's work blocks use.
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Completes a future from a block: set, setException, or cancellation of the future. */
class FutureCompleter(@JvmField var future: SafeFuture?, @JvmField var tag: Any?) {
    @JvmField
    var attemptedSetting = false

    @JvmField
    var cancellationFuture: CompletableFuture<Any?>? = CompletableFuture()

    fun set(value: Any?): Boolean {
        attemptedSetting = true
        val current = future ?: return false
        val done = current.delegate.complete(value)
        if (done) release()
        return done
    }

    fun setException(error: Throwable): Boolean {
        attemptedSetting = true
        val current = future ?: return false
        val done = current.delegate.completeExceptionally(error)
        if (done) release()
        return done
    }

    private fun release() {
        tag = null
        future = null
        cancellationFuture = null
    }

    /** The future a completer fills in. */
    class SafeFuture(@JvmField val delegate: CompletableFuture<Any?> = CompletableFuture())
}

/** The constraint is met. */
class SatisfiedState private constructor() {
    companion object {
        @JvmField
        val INSTANCE = SatisfiedState()
    }
}

/** The constraint is not met; reason is the stop reason of the work. */
class UnsatisfiedState(@JvmField val reason: Int)

/** Hands a constraint state to the tracking producer; kind 7 is the network constraint. */
class ConstraintCallback(private val job: Any?, private val kind: Int, private val producer: ProducerJob) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        producer.channel.trySend(state)
    }
}

/** The one default-network callback (API 30+) shared by every network request constraint. */
class DefaultNetworkListener : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
        val targets = synchronized(lock) {
            capabilities = networkCapabilities
            hasCapabilities = true
            requests.entries.toList()
        }
        for ((callback, request) in targets) {
            callback.invoke(if (request.canBeSatisfiedBy(networkCapabilities)) SatisfiedState.INSTANCE else UnsatisfiedState(7))
        }
    }

    override fun onLost(network: Network) {
        WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController onLost callback")
        val targets = synchronized(lock) {
            capabilities = null
            hasCapabilities = true
            requests.keys.toList()
        }
        for (callback in targets) {
            callback.invoke(UnsatisfiedState(7))
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultNetworkListener()

        @JvmField
        val lock = Any()

        @JvmField
        val requests = LinkedHashMap<ConstraintCallback, NetworkRequest>()

        @JvmField
        var hasCapabilities = false

        @JvmField
        var capabilities: NetworkCapabilities? = null
    }
}

/** Removes a request from the shared listener; the listener is unregistered with the last one. */
class UnregisterAction(
    private val callback: ConstraintCallback,
    private val kind: Int,
    private val connectivityManager: ConnectivityManager,
) : () -> Unit {
    override fun invoke() {
        synchronized(DefaultNetworkListener.lock) {
            DefaultNetworkListener.requests.remove(callback)
            if (DefaultNetworkListener.requests.isEmpty()) {
                WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                connectivityManager.unregisterNetworkCallback(DefaultNetworkListener.INSTANCE)
                DefaultNetworkListener.hasCapabilities = false
                DefaultNetworkListener.capabilities = null
            }
        }
    }
}

/** A network callback of one request (below API 30): reports met or not met to the callback. */
class NetworkCallbackImpl(private val callback: ConstraintCallback) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        callback.invoke(SatisfiedState.INSTANCE)
    }

    override fun onLost(network: Network) {
        callback.invoke(UnsatisfiedState(7))
    }
}

class BooleanHolder {
    @JvmField
    var value = false
}

/** Unregisters a request's own network callback if it was registered. */
class UnregisterCallbackAction(
    private val registered: BooleanHolder,
    private val connectivityManager: ConnectivityManager,
    private val networkCallback: ConnectivityManager.NetworkCallback,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (registered.value) {
            WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister callback")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}

/** Runs an unregister action when a producer's channel closes. */
class CloseHandler(private val action: Any, private val kind: Int) : (Throwable?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) = (action as () -> Unit).invoke()
}

/** A work spec as the constraint trackers and runners see it. */
class WorkSpecification(
    @JvmField val id: String,
    @JvmField val workerClassName: String,
    @JvmField val expedited: Boolean,
)

/** Follows the constraints of work specs. */
interface ConstraintTrackerRef {
    fun track(spec: WorkSpecification): LoopFlow
}

/** Told each constraint state of a spec. */
interface ConstraintsListener {
    fun onConstraintsStateChanged(spec: WorkSpecification, state: Any?)
}

/** Passes each constraint state of the spec to the listener. */
class ConstraintsStateCollector(
    private val listener: ConstraintsListener,
    private val kind: Int,
    private val spec: WorkSpecification,
) : Emitter {
    override fun emit(value: Any?, continuation: Continuation): Any? {
        listener.onConstraintsStateChanged(spec, value)
        return Unit
    }
}

// ---- workers (block 17) ----

/** A worker: startWork starts its work and gives the future of its result. */
abstract class WorkerBase(@JvmField val appContext: Context) {
    abstract fun startWork(): CompletableFuture<Any?>
}

/** One run of a work spec: its spec, context and executors (the third is the serial one). */
class WorkRunner(
    @JvmField val workSpec: WorkSpecification,
    @JvmField val appContext: Context,
    @JvmField val taskExecutor: Triple<Any?, Any?, Any?>,
)

/** Makes an expedited worker a foreground service before it starts. */
interface ForegroundNotifier {
    fun setForeground(context: Context, spec: WorkSpecification, worker: WorkerBase)
}

/** The foreground step of an expedited worker, run on the serial executor. */
class ForegroundLambda(
    private val worker: WorkerBase,
    private val spec: WorkSpecification,
    private val notifier: ForegroundNotifier,
    private val context: Context,
    completion: Continuation?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        notifier.setForeground(context, spec, worker)
        return Unit
    }
}

object WorkerAwait {
    const val TAG = "WM-WorkerWrapper"

    /** Waits for the worker's future: its value, or its failure; cancelling stops the worker. */
    @JvmStatic
    fun awaitFuture(future: CompletableFuture<Any?>, worker: WorkerBase, continuation: Continuation): Any? {
        if (future.isDone) {
            return try {
                future.get()
            } catch (e: java.util.concurrent.ExecutionException) {
                throw e.cause ?: e
            }
        }
        // No cancellation handler is set here. Cancelling the coroutine neither cancels the future
        // nor stops the worker, unlike WorkManager's await.
        future.whenComplete { value, error ->
            val cause = (error as? java.util.concurrent.CompletionException)?.cause ?: error
            continuation.resumeWith(if (cause != null) CaughtFailure(cause) else value)
        }
        return COROUTINE_SUSPENDED
    }
}
