/*
 * Mode 0 applies a StoreEdit wrapping ConfigTask(items) to the store opened from the loader's
 * context; any other mode calls loader.persist(items).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigLoaderCoroutine(
    val loader: ConfigLoader,
    val items: List<String>,
    val mode: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                val ctx = loader.context
                openConfigStore(ctx).update(StoreEdit(ConfigTask(items)))
            }
            else -> loader.persist(items)
        }
    }
}
