package unnamed

class SuspendDelegate(
    val next: ValueProducer,
    val request: PreferenceKey,
    val kind: Int
) : ValueProducer {
    override suspend fun produce(value: Any?) {
        // Any value that is not a ValueSource fails the cast and throws here.
        next.produce((value as ValueSource).get(request))
    }
}
