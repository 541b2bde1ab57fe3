/*
 * Holds a single queue state in a MutableStateFlow: push replaces it atomically through update,
 * and head reads it back as a QueueNode.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class WaiterSlot {
    val waiters: MutableStateFlow<Any?>

    constructor() {
        waiters = MutableStateFlow<Any?>(QueueDefaults.empty)
    }

    constructor(size: Int) {
        waiters = MutableStateFlow<Any?>(IntArray(size))
    }

    /**
     * Returns Nothing because collecting a StateFlow never completes normally.
     */
    suspend fun park(be: FlowCollector<Any?>): Nothing {
        waiters.collect(be)
    }

    fun head(): QueueNode? {
        return waiters.value as QueueNode?
    }

    fun push(node: QueueNode) {
        // A cleared or empty state is replaced; a lock only by a higher rank; a marker is kept.
        waiters.update { current ->
            when {
                current is ClearedNode || current == QueueDefaults.empty -> node
                // For example, a lock of rank 2 yields to a node of rank 3 but stays for a node of
                // rank 2.
                current is Lock -> if (node.rank > current.rank) node else current
                current is Marker -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
