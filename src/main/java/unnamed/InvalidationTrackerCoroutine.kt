/*
 * Two suspend helpers run table-invalidation work inside an immediate transaction, and each does
 * nothing when the connection is already in a transaction. One returns the set of invalidated
 * table ids from checkInvalidatedTables. The other, under the shared lock of observedTableStates,
 * compares observer counts with the recorded trigger states and turns them into ADD, REMOVE or
 * NO_OP operations, which updateTriggers then applies outside the lock.
 */
package unnamed

import android.database.SQLException
import kotlin.concurrent.withLock

internal suspend fun TableInvalidationTracker.invalidationTrackerCoroutine(connection: TransactionRunner): Set<Int> {
    if (connection.isInTransaction()) {
        return emptySet()
    }
    return try {
        connection.runInTransaction(TransactionMode.IMMEDIATE) { scope -> checkInvalidatedTables(scope) }
    } catch (closedException: SQLException) {
        emptySet()
    }
}

internal suspend fun TableInvalidationTracker.syncTriggersCoroutine(connection: TransactionRunner) {
    if (connection.isInTransaction()) {
        return
    }
    val states = observedTableStates
    val observerCounts = states.observerCounts
    // Trigger changes since the last sync, or null when none are needed
    val operations: Array<TriggerOperation>? = states.lock.withLock {
        if (!states.needsSync) {
            null
        } else {
            states.needsSync = false
            var changed = false
            // For example, counts [2, 0] with states [false, true] give [ADD, REMOVE] and flip
            // both states, while count 1 with state true gives NO_OP.
            val result = Array(observerCounts.size) { index ->
                val shouldBeActive = observerCounts[index] > 0L
                if (shouldBeActive != states.triggerStates[index]) {
                    states.triggerStates[index] = shouldBeActive
                    changed = true
                    if (shouldBeActive) TriggerOperation.ADD else TriggerOperation.REMOVE
                } else {
                    TriggerOperation.NO_OP
                }
            }
            // When every entry is NO_OP this yields null, so no transaction opens, though
            // needsSync stays cleared.
            if (changed) result else null
        }
    }
    if (operations != null) {
        connection.runInTransaction(TransactionMode.IMMEDIATE) { updateTriggers(operations, connection) }
    }
}
