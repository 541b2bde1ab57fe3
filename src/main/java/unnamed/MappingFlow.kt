package unnamed

internal class MappingFlow(
    private val source: JsonMicros,
    private val arg1: Any,
    private val arg2: Any,
    private val mode: Int) : JsonMicros {

    override suspend fun collect(collector: JsonSigned10kNanos) {
        // Mode 0 maps to 1; every other mode, including negatives, maps to 2.
        source.collect(MappingCollector(collector, arg1, arg2, when (mode) {
            0 -> 1
            else -> 2
        }))
    }
}
