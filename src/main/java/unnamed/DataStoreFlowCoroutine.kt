/*
 * Suspending helpers that give a data store, or a flow obtained from the owner's context, a
 * wrapped block to collect.
 */
package unnamed

import android.content.Context

suspend fun collectDataStore(dataStore: DataStore, block: Function1<*, *>, enabled: Boolean): Any? {
    return dataStore.collect(enabled, ObserveBlock(dataStore, block, enabled))
}

suspend fun readPreference(
    key: String,
    owner: DataStoreOwner,
    enabled: Boolean
) {
    val preferenceKey = PreferenceKey(key)
    val context: Context = owner.context
    val flowBase = DataStoreProvider.get(context)
    val block = PreferenceLambda(preferenceKey, enabled)
    // The preference lambda is wrapped once more before the flow collects it.
    val collectBlock = FlowCollectBlock(block)
    flowBase.collect(collectBlock)
}
