package unnamed

import kotlin.jvm.internal.Ref

class SendConfigMap(
    private val channel : io.flutter.plugin.common.a,
    private val owner : ThumbnailPlugin,
    private val mapHolder : Ref.ObjectRef<*>) {

    suspend operator fun invoke() {
        // The cast throws ClassCastException if the holder's element is not a DocumentFileInfo,
        // and a null element throws too.
        channel.c(ThumbnailPlugin.toResultMap(mapHolder.element as DocumentFileInfo))
    }
}
