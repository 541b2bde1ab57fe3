package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a MappingFlow: mode 1 hands each value to transform (arg1, a suspend function of
 * the value) and emits its result downstream; mode 2 emits the values as they come.
 */
internal class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val arg1: Any,
    private val arg2: Any,
    private val mode: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // At runtime a suspend function of one argument is a Function2, with the continuation as
        // its second parameter. Any other arg1 or mode passes values through.
        if (mode == 1 && arg1 is Function2<*, *, *>) {
            downstream.emit((arg1 as suspend (Any?) -> Any?)(value))
        } else {
            downstream.emit(value)
        }
    }
}
