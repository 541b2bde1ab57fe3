package unnamed

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

// Stores the value under the given key in the preferences DataStore.
class CollectFlowLambda(
    private val url: String,
    private val owner: CollectOwner,
    private val delay: Double
) {
    suspend fun invoke() {
        // url is the key name, so a later call with the same url overwrites the stored value.
        val producer = doublePreferencesKey(url)
        val target = owner.context.dataStore
        target.edit { preferences -> preferences[producer] = delay }
    }
}
