// Stand-in for androidx.datastore preferences (not in this repository): keys and edit() over the app's preferences store.
package androidx.datastore.preferences.core

import unnamed.DataStore
import unnamed.MutablePreferences
import unnamed.PreferenceKey

/** Key of a double preference. */
fun doublePreferencesKey(name: String): PreferenceKey = PreferenceKey(name)

/** Edits the stored preferences in one transaction. */
suspend fun DataStore.edit(transform: suspend (MutablePreferences) -> Unit): MutablePreferences =
    updateData { prefs ->
        transform(prefs)
        prefs
    }
