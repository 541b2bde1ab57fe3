// Stand-in for DataStore's single-process store internals (not in this repository): the store's states, its in-memory state flow, its update messages and the steps of its data flow.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel as KChannel

/** A store's value not yet read. */
class UninitializedState : StoreState(-1) {
    companion object {
        @JvmField
        val INSTANCE = UninitializedState()
    }
}

/** A read of the store failed with readException. */
class ReadFailedState(@JvmField val readException: Throwable, version: Int) : StoreState(version)

/** The store was closed; finalException says why. */
class FinalState(@JvmField val finalException: Throwable) : StoreState(Int.MAX_VALUE)

/** A store of one value in this process: reads see the current state, updates run one at a time. */
class SingleProcessStore(@JvmField val scope: CoroutineScope, initialValue: Any?) {
    @JvmField
    val inMemoryCache = Cache(DataState(initialValue, initialValue.hashCode(), 0))

    /** The update consumer: its scope, its message channel and the count of queued messages. */
    @JvmField
    val actor: Triple<Any?, Any?, Any?> = Triple(scope, ChannelHelpers.createChannel(KChannel.UNLIMITED, null, 0), AtomicHolder(AtomicInteger()))

    init {
        (actor.second as ChannelBuffer).owner = this
    }

    /** The state that reads see, as a flow. */
    class Cache(initial: StoreState) {
        @JvmField
        val stateFlow = kotlinx.coroutines.flow.MutableStateFlow(initial)

        fun currentState(): StoreState = stateFlow.value
    }

    /** Runs one update: the transform gets the current value and its result becomes the new one. */
    internal suspend fun runUpdate(message: UpdateMessage) {
        try {
            val current = inMemoryCache.currentState()
            val value = if (current is DataState) current.value else null
            val updated = invokeStep(message.transform, value)
            // The new value is kept in memory only; DataStore also writes it to its file before
            // the ack completes.
            if (updated != value) {
                inMemoryCache.stateFlow.value = DataState(updated, updated.hashCode(), current.version + 1)
            }
            message.ack.complete(updated)
        } catch (e: Throwable) {
            message.ack.completeExceptionally(e)
        }
    }
}

/** An update of a store: the transform, the ack the caller waits on, the state it saw and its context. */
class UpdateMessage(
    @JvmField val transform: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    @JvmField val ack: AwaitableValue,
    @JvmField val lastState: StoreState,
    @JvmField val callerContext: ContinuationOwner,
)

/** Steps of a store: kind 2 reads its current state; other kinds pass the state on. */
class DataStoreStep(private val store: SingleProcessStore, completion: Continuation?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        if (kind == 2) store.inMemoryCache.currentState() else value
}

/** Whether a state is still a live one (not the final state). */
class StateFilterLambda(arity: Int, completion: Continuation?) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? = value !is FinalState
}

/** Whether a state is the one already emitted (same version and value). */
class StateCompareLambda(private val emitted: StoreState, completion: Continuation?, arity: Int) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? =
        value === emitted || (value is DataState && emitted is DataState && value.version == emitted.version && value.value == emitted.value)
}

/** The value of a readable state; a failed read throws its exception. */
class DataValueMapLambda(private val store: SingleProcessStore, completion: Continuation?) : (Any?, Any?) -> Any? {
    override fun invoke(value: Any?, continuation: Any?): Any? = when (value) {
        is DataState -> value.value
        is ReadFailedState -> throw value.readException
        is FinalState -> throw value.finalException
        else -> throw IllegalStateException("This is a bug in DataStore: unexpected state $value")
    }
}
