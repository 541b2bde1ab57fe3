package unnamed

import kotlinx.coroutines.CoroutineScope

/** Replies null: a name of the walk has no entry in its directory. */
class MissingEntrySender(private val result: io.flutter.plugin.common.a) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.c(null)
    }
}
