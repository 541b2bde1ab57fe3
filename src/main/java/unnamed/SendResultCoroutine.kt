/*
 * Converts the DocumentFileInfo held in the ref with ThumbnailPlugin.toMap and passes the map to
 * result.success.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

import kotlin.jvm.internal.Ref

public suspend fun ThumbnailPlugin.sendResultCoroutine(
    result: MethodChannel.Result,
    state: Ref.ObjectRef<DocumentFileInfo>,
) {
    val tableList = ThumbnailPlugin.toMap(state.element)
    result.success(tableList)
}
