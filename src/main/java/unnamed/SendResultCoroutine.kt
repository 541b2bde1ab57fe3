package unnamed

import kotlin.jvm.internal.Ref

public suspend fun ThumbnailPlugin.sendResultCoroutine(
    result: io.flutter.plugin.common.a,
    state: Ref.ObjectRef<DocumentFileInfo>,
) {
    // The map is built from the state's current element.
    val tableList = ThumbnailPlugin.toMap(state.element)
    result.c(tableList)
}
