package unnamed

import kotlin.jvm.internal.Ref

public suspend fun PluginRequestHandler.sendResultCoroutine(
    result: io.flutter.plugin.common.a,
    state: Ref.ObjectRef<RequestState>,
) {
    // The map is built from the state's current element.
    val tableList = toResultMap(state.element)
    result.c(tableList)
}
