package unnamed

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Coroutine contexts of the work database. */
object DatabaseContexts {
    /**
     * Always the IO dispatcher, whichever database is passed.
     */
    fun queryContext(database: WorkDatabase_Impl): CoroutineContext = Dispatchers.IO
}

/** Emits the names of the observed tables that changed. */
class TableChangeCollector(
    private val last: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
    private val tableNames: Array<String>,
    private val tableIds: IntArray,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values that are not sets are dropped. tableIds[i] pairs with tableNames[i], so
        // tableNames must be at least as long as tableIds.
        val changed = (value as? Set<*>) ?: return
        val names = tableIds.indices.filter { changed.contains(tableIds[it]) }.map { tableNames[it] }.toSet()
        // Emits only a non-empty set that differs from the last one sent. For example, with ids
        // [3, 7] and names [a, b], {7} emits {b}, and a second {7} emits nothing.
        if (names.isNotEmpty() && names != last.element) {
            last.element = names
            downstream.emit(names)
        }
    }
}

/** Waiting for a worker's future off the calling thread. */
object WorkerFutures {
    /**
     * The blocking get runs on an IO thread, not the caller's. A failure in the future surfaces as
     * ExecutionException.
     */
    suspend fun await(future: Future<*>, worker: Any?): Any? = withContext(Dispatchers.IO) { future.get() }
}

/** Runs a block on an executor and gives its future. */
object FutureSupport {
    fun executeAsync(executor: Executor, name: String, block: () -> Any?): Future<Any?> {
        // FutureTask keeps anything block throws and rethrows it from get. With a same-thread
        // executor, the future is already done when returned.
        val task = FutureTask<Any?> { block() }
        executor.execute(task)
        return task
    }
}

/** Waiting for a future off the calling thread. */
object FutureAwait {
    suspend fun await(future: Future<*>): Any? = withContext(Dispatchers.IO) { future.get() }
}
