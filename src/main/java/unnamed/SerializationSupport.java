package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores JSON values in maps kept in shared preferences.
 */
public final class SerializationSupport {
    private SerializationSupport() {
    }

    /** Puts the JSON value under the id in the map stored under the key, under the prefs lock. */
    public static void storeInPrefsMap(String key, String id, String json, SharedPreferences prefs) {
        // The read-modify-write of the stored map runs under the prefs write lock, so two stores
        // through here cannot overwrite each other's entries.
        Lock writeLock = ObjectUtils.prefsLock.writeLock();
        writeLock.lock();
        try {
            // A missing key starts from an empty map, and an id already present is replaced.
            JSONObject map = new JSONObject(prefs.getString(key, "{}"));
            map.put(id, new JSONObject(json));
            // commit writes synchronously, so the write has finished before the lock is released.
            prefs.edit().putString(key, map.toString()).commit();
        } catch (JSONException e) {
            // If the stored map or the given json does not parse, this is logged and nothing is
            // written.
            Log.w("BackgroundDownloader", "Could not store in " + key + ": " + e);
        } finally {
            writeLock.unlock();
        }
    }
}
