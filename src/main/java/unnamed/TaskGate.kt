package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.launch

/**
 * Queues named tasks through a channel and suspends callers until their task's result is available.
 *
 * The first failure is kept: later calls rethrow it, and all pending tasks are cancelled with it.
 */
class TaskGate(
    internal val timeoutMillis: Long = 6000,
    val keepAlive: Boolean = true,
    private val onFailure: (Exception) -> Unit = {},
) {
    private val lock = Any()
    private val pending = mutableSetOf<PendingCall<*>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val taskScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val channel = Channel<PendingCall<*>>(Channel.UNLIMITED)

    private var failure: Exception? = null

    init {
        // A single consumer loop runs calls one at a time, in the order they were queued.
        scope.launch {
            while (true) {
                val call = try {
                    channel.receive()
                } catch (e: ClosedReceiveChannelException) {
                    // Channel is closed, exit the loop
                    break
                }
                // Each call is awaited here before the next is received.
                call.execute()
            }
        }
    }

    /**
     * Stores the first failure, closes the queue and cancels the given call and all active pending calls.
     * Returns false if a failure was already stored or the given call is no longer active.
     */
    fun fail(exception: Exception, call: PendingCall<*>?): Boolean {
        // Calls to cancel are collected under the lock but cancelled after it is released, so
        // cancellation callbacks never run while the lock is held.
        val toCancel = mutableListOf<PendingCall<*>>()
        synchronized(lock) {
            // Only the first failure is recorded; every later call returns false and changes
            // nothing.
            if (failure != null) return false
            if (call != null && !call.isActive) return false
            failure = exception
            channel.close()
            pending
                .filter { it === call || it.isActive }
                .forEach(toCancel::add)
            pending.clear()
        }
        // The failure callback fires only when a specific call failed, not for a gate-wide failure
        // with a null call.
        if (call != null) onFailure(exception)
        toCancel.forEach { pending ->
            pending.cancel(exception)
        }
        taskScope.cancel()
        return true
    }

    /**
     * Enqueues a task and suspends until it has been executed or canceled.
     */
    suspend fun <T> execute(name: String, block: suspend CoroutineScope.() -> T?): T? {
        val call = PendingCall(name, block)

        synchronized(lock) {
            val failure = failure
            // Once failed, new tasks are rejected with the stored failure instead of being queued.
            if (failure != null) throw failure

            pending.add(call)
            val result = channel.trySend(call)
            // The channel is unlimited, so trySend can only fail when closed, and closing happens
            // under the same lock as this check.
            check(!result.isClosed)
        }

        return try {
            call.deferred.await()
        } catch (e: CancellationException) {
            // Cancel the inner call if it's still active
            if (call.isActive) {
                call.cancel(e)
            }
            throw e
        } finally {
            synchronized(lock) { pending.remove(call) }
        }
    }
}
