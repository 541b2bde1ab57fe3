// Stand-in for Room's invalidation tracker and WorkManager's worker wrapper internals (not in this repository): the types their coroutines use.
package unnamed

import android.util.Log
import java.util.concurrent.Callable
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

/** How a transaction takes its lock. */
enum class TransactionMode { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** What to do with a table's change trigger. */
enum class TriggerOperation { NO_OP, ADD, REMOVE }

/** A connection that runs blocks in transactions. */
interface TransactionRunner {
    fun isInTransaction(): Boolean

    suspend fun <R> runInTransaction(mode: TransactionMode, block: suspend (TransactionRunner) -> R): R
}

/** Observer counts and trigger states of the tracked tables, guarded by lock. */
class ObservedTableStates(size: Int) {
    val lock = ReentrantLock()
    val observerCounts = LongArray(size)
    val triggerStates = BooleanArray(size)
    var needsSync = false
}

/** Tracks changes of observed tables through triggers. */
open class TableInvalidationTracker(val tableNames: Array<String>) {
    val observedTableStates = ObservedTableStates(tableNames.size)

    /** Ids of the tables changed since the last check; the stand-in records none. */
    open suspend fun checkInvalidatedTables(scope: TransactionRunner): Set<Int> = emptySet()

    /** Adds or removes the change triggers; the stand-in has none. */
    open suspend fun updateTriggers(operations: Array<TriggerOperation>, connection: TransactionRunner) {}
}

/** Outcome of a worker run. */
open class WorkerResult

/** The run was stopped; code tells why. */
class WorkerCancelled(val code: Int) : WorkerResult()

/** The run failed. */
class WorkerFailure : WorkerResult()

/** Log tags of the worker wrapper. */
object WorkerLogTags {
    const val workerWrapper = "WM-WorkerWrapper"
}

/** Error log of the work library. */
object Logging {
    class Sink {
        fun error(tag: String, message: String, throwable: Throwable) {
            Log.e(tag, message, throwable)
        }
    }

    private val sink = Sink()

    fun logger(): Sink = sink
}

/** Hands a run's result on (kind 1: after the run). */
class WorkerResultHandler(val result: WorkerResult, val kind: Int, val runner: WorkerRunner) : Callable<Any> {
    override fun call(): Any = result
}

/** Stores the outcomes of worker runs. */
class WorkStateStore {
    fun execute(handler: Callable<Any>): Any = handler.call()
}

/** Runs one worker in its context and records the outcome. */
open class WorkerRunner(val workContext: CoroutineContext = Dispatchers.Default) {
    val stateStore = WorkStateStore()

    open suspend fun doWork(): WorkerResult = WorkerResult()
}

/** A work's constraints, checked against a status. */
open class WorkDescriptor {
    open fun check(status: ConstraintStatus): Boolean = status !is UnmetConstraints
}

/** Reports the constraint status of works. */
open class ConstraintsMonitor {
    val status = MutableStateFlow<ConstraintStatus>(ConstraintStatus(0))

    open fun track(spec: WorkDescriptor): Flow<ConstraintStatus> = status
}

/** The values of the flow that pass the predicate (kind 5: constraint checks). */
class FlowStage(private val upstream: Flow<ConstraintStatus>, val kind: Int, private val predicate: (ConstraintStatus) -> Boolean) : Flow<ConstraintStatus> by upstream.filter(predicate)

/** The first value of the flow (kind 0). */
class FlowSelection(private val upstream: Flow<ConstraintStatus>, val kind: Int) : Flow<ConstraintStatus> by upstream.take(1)

/** The flow's first value. */
suspend fun awaitFirst(flow: Flow<*>): Any? = flow.first()
