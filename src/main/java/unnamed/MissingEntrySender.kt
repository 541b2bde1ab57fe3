package unnamed

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope

/** Replies null: a name of the walk has no entry in its directory. */
class MissingEntrySender(private val result: MethodChannel.Result) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replying with success and null means the Dart side gets no error.
        result.success(null)
    }
}
