/*
 * Coroutine body that answers a Flutter method call with the map form of the held
 * DocumentFileInfo.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SendConfigMap(
    private val channel : MethodChannel.Result,
    private val owner : ThumbnailPlugin,
    private val mapHolder : Ref.ObjectRef<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A holder element of another type makes the cast throw before success is called.
        channel.success(ThumbnailPlugin.toMap(mapHolder.element as DocumentFileInfo))
    }
}
