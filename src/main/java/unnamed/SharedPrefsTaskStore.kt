/*
 * Serialises work per taskId with a map of CompletableDeferred handles, and reads tasks handed
 * over through a JSON map kept in SharedPreferences. acquireTask installs a fresh handle and waits
 * for the one it replaced. releaseTask removes that handle and completes it, which wakes the next
 * waiter. Preference edits happen under ObjectUtils.prefsLock: the stored map is decoded, one
 * entry is removed, and the rewritten JSON is committed.
 */
package unnamed

import android.content.SharedPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.write
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

object SharedPrefsTaskStore {
    private const val RUN_HANDOFF_MAP_KEY = "com.bbflight.background_downloader.runHandoffMap"

    val tasks = ConcurrentHashMap<String, CompletableDeferred<Unit>>()

    fun releaseTask(taskId: String, controller: CompletableDeferred<Unit>) {
        // The two-argument remove only drops the entry while it still maps to this controller, so
        // a newer acquirer's handle survives.
        tasks.remove(taskId, controller)
        controller.complete(Unit)
    }

    fun getTaskMap(prefs: SharedPreferences, key: String): MutableMap<String, String> {
        val json = JsonFormat.json
        // A missing key decodes as an empty map.
        val string = prefs.getString(key, "{}") ?: "{}"
        return json.decodeFromString(string)
    }

    fun readRunHandoff(prefs: SharedPreferences, taskId: String): DownloadTask? {
        val jsonString = removeFromPrefs(prefs, RUN_HANDOFF_MAP_KEY, taskId)
        if (jsonString != null) {
            try {
                return JsonFormat.json.decodeFromString(DownloadTask.serializer(), jsonString)
            } catch (e: Exception) {
                // Malformed JSON yields null, and the entry has already been removed from prefs.
                return null
            }
        }
        return null
    }

    fun removeFromPrefs(prefs: SharedPreferences, key: String, taskId: String): String? {
        ObjectUtils.prefsLock.write {
            val taskMap = getTaskMap(prefs, key)
            val value = taskMap.remove(taskId) ?: return null
            val editor = prefs.edit()
            editor.putString(key, JsonFormat.json.encodeToString(taskMap))
            // commit writes synchronously, so the change is stored before the lock is released.
            editor.commit()
            return value
        }
    }

    // Registers a new controller for the task and waits for the previous one, if any, to finish
    suspend fun acquireTask(taskId: String): CompletableDeferred<Unit> {
        val deferred = CompletableDeferred<Unit>()
        // put replaces any earlier handle, so callers form a chain where each one waits only on
        // its predecessor.
        val previous = tasks.put(taskId, deferred)
        if (previous != null) {
            try {
                previous.join()
            } catch (cancellationException: CancellationException) {
                // If the wait is cancelled, an ActivityCallback still runs when the previous
                // handle completes, and the cancellation is rethrown.
                previous.invokeOnCompletion { ActivityCallback(taskId, 10, deferred).invoke(it) }
                throw cancellationException
            }
        }
        return deferred
    }
}
