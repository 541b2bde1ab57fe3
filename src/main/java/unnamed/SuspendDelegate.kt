package unnamed

class SuspendDelegate(
    val next: ValueProducer,
    val request: PreferenceKey,
    val kind: Int
) : ValueProducer {
    override fun produce(value: Any?, continuation: Continuation): Any? {
        // Any value that is not a MutablePreferences fails the cast and throws here.
        return next.produce((value as MutablePreferences).getPreference(request), continuation)
    }
}
