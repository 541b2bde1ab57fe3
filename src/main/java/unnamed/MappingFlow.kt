/*
 * Flow that collects source through a MappingCollector, giving it both arguments and code 1 for
 * mode 0, otherwise 2.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(
    private val source: Flow<Any?>,
    private val arg1: Any,
    private val arg2: Any,
    private val mode: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MappingCollector(collector, arg1, arg2, when (mode) {
            0 -> 1
            else -> 2
        }))
    }
}
