package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The TV shelf's store: which content URIs the app granted to which launcher packages, and the ids
 * of the shelf's Watch Next and saved entries. The legacy data (schema 0) sits in the preferences
 * under granted_uris and granted_packages; from schema 1 on it sits in the shelf store's own
 * preferences, and the preferences keep only shelf_schema_version. The published programs
 * themselves are read from the TV provider.
 */
public final class GrantedUriStore {
    /**
     * Two separate preferences files: the first keeps the legacy data and shelf_schema_version,
     * the second the schema 1 data.
     */
    private static final String PREFS_NAME = "plezy_tv_shelf";
    private static final String STORE_NAME = "plezy_tv_shelf_store";

    /** Values staged by persist, written by flush. */
    public static final class ShelfCache {
        public final ShelfStore store;
        public final Set<String> uris;
        public final Set<String> packages;
        public final Set<String> watchNextIds;
        public final Set<String> savedIds;

        public ShelfCache(ShelfStore store, Set<String> uris, Set<String> packages, Set<String> watchNextIds, Set<String> savedIds) {
            this.store = store;
            this.uris = uris;
            this.packages = packages;
            this.watchNextIds = watchNextIds;
            this.savedIds = savedIds;
        }

        /** Writes the staged values to the shelf store at once. */
        public void flush() {
            // Goes through ShelfStore.write, which commits synchronously.
            store.write(uris, packages, watchNextIds, savedIds);
        }
    }

    /** The schema 1 data, read once from its preferences and kept until reset. */
    public static final class ShelfStore {
        public final SharedPreferences prefs;
        private Set<String> uris;
        private Set<String> packages;
        private Set<String> watchNextIds;
        private Set<String> savedIds;

        public ShelfStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Drops the values read so far, so they are read again. */
        public synchronized void reset() {
            uris = null;
            packages = null;
            watchNextIds = null;
            savedIds = null;
        }

        /**
         * A null uris marks "not read yet", and all four sets are read together. Only called from
         * synchronized methods.
         */
        private void load() {
            if (uris == null) {
                uris = read("uris");
                packages = read("packages");
                watchNextIds = read("watch_next_ids");
                savedIds = read("saved_ids");
            }
        }

        private Set<String> read(String key) {
            Set<String> stored = prefs.getStringSet(key, null);
            // A missing key reads as an empty set. The stored set is copied, since the set
            // SharedPreferences returns must not be modified.
            return stored == null ? new LinkedHashSet<>() : new LinkedHashSet<>(stored);
        }

        public synchronized Set<String> uris() {
            load();
            // Returns the cached set itself, not a copy. loadWatchNextIds and storedIds copy it
            // before handing it out.
            return uris;
        }

        public synchronized Set<String> packages() {
            load();
            return packages;
        }

        public synchronized Set<String> watchNextIds() {
            load();
            return watchNextIds;
        }

        public synchronized Set<String> savedIds() {
            load();
            return savedIds;
        }

        public synchronized void write(Set<String> uris, Set<String> packages, Set<String> watchNextIds, Set<String> savedIds) {
            // Stored as HashSets, so order is lost on disk. The in-memory sets keep the caller's
            // order until reset.
            prefs.edit().putStringSet("uris", new HashSet<>(uris)).putStringSet("packages", new HashSet<>(packages))
                    .putStringSet("watch_next_ids", new HashSet<>(watchNextIds)).putStringSet("saved_ids", new HashSet<>(savedIds))
                    .commit();
            this.uris = new LinkedHashSet<>(uris);
            this.packages = new LinkedHashSet<>(packages);
            this.watchNextIds = new LinkedHashSet<>(watchNextIds);
            this.savedIds = new LinkedHashSet<>(savedIds);
        }

        public synchronized void writeIds(Set<String> watchNextIds, Set<String> savedIds) {
            // Loads first, so the unchanged URIs and packages written back are the stored ones.
            load();
            write(uris, packages, watchNextIds, savedIds);
        }
    }

    /** Reads back what the launcher may have changed on a published program. */
    public static final class PlaybackStateReader {
        public final Context context;

        public PlaybackStateReader(Context context) {
            this.context = context;
        }

        /** The program row's state, or null when it is gone or the TV provider can't be read. */
        public WatchNextProgramState readState(Uri uri) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"browsable", "internal_provider_id"}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                // Any nonzero browsable value counts as browsable.
                return new WatchNextProgramState(cursor.getInt(0) != 0, cursor.getString(1));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** Local files behind shelf entries (poster images); this store keeps none. */
    public static class ShelfFiles {
        public File localFile(Uri uri, String ownerKey) {
            // The base class keeps no files and always returns null. Subclasses supply real ones.
            return null;
        }

        public OpenedShelfFile openFile(String ownerKey, String fileKey, CancellationToken token) {
            return null;
        }
    }

    public final Context context;
    public final SharedPreferences prefs;
    public final ShelfStore shelfStore;
    public final ShelfFiles files;
    public final PlaybackStateReader playbackStateReader;
    /** Values staged by persist; null when none. */
    public ShelfCache cache;
    /** The shelf as last written, for progress-only updates; null when none. */
    public WatchNextSnapshot pendingSnapshot;

    public GrantedUriStore(Context context, ShelfFiles files) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
        this.playbackStateReader = new PlaybackStateReader(context);
        this.shelfStore = new ShelfStore(context.getSharedPreferences(STORE_NAME, 0));
        // A null files falls back to the base ShelfFiles, which returns null for everything.
        this.files = files != null ? files : new ShelfFiles();
    }

    /** True while legacy grants are in the preferences. */
    public boolean hasLegacyData() {
        return prefs.contains("granted_uris") || prefs.contains("granted_packages");
    }

    /** The legacy granted URIs. */
    public LinkedHashSet collectKeys() {
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        Set<String> stored = prefs.getStringSet("granted_uris", Collections.emptySet());
        for (String s : stored) {
            uris.add(Uri.parse(s));
        }
        return uris;
    }

    /** The legacy launcher packages that the URIs were granted to. */
    public Set collectEntries() {
        return new LinkedHashSet<>(prefs.getStringSet("granted_packages", Collections.emptySet()));
    }

    /** Writes the grants and ids to the shelf store at once. */
    public void migrate(LinkedHashSet uris, Set packages, Set watchNextIds, Set savedIds) {
        persist(uris, packages, watchNextIds, savedIds);
        // Replaces any staged cache with these values and writes them immediately.
        cache.flush();
    }

    /** Stages the grants and ids in cache; cache.flush() writes them. */
    public void persist(LinkedHashSet uris, Set packages, Set watchNextIds, Set savedIds) {
        // Each value is stored in its String.valueOf form, so Uris are kept as their string form.
        cache = new ShelfCache(shelfStore, strings(uris), strings(packages), strings(watchNextIds), strings(savedIds));
    }

    public static Set<String> strings(Set values) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (Object value : values) {
            out.add(String.valueOf(value));
        }
        return out;
    }

    /** Grants read access to the stored URIs to the stored packages again (an app update drops them). */
    public void sync() {
        // Each stored URI is granted to each stored package. A failing pair skips only that pair.
        Set<String> packages = shelfStore.packages();
        for (String uri : shelfStore.uris()) {
            for (String pkg : packages) {
                try {
                    context.grantUriPermission(pkg, Uri.parse(uri), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (RuntimeException e) {
                    // A package that is gone or a URI that is no longer ours: skip it.
                }
            }
        }
    }

    /** The URIs granted under schema 1. */
    public LinkedHashSet persistedUris() {
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        for (String s : shelfStore.uris()) {
            uris.add(Uri.parse(s));
        }
        return uris;
    }

    public Set loadWatchNextIds() {
        return new LinkedHashSet<>(shelfStore.watchNextIds());
    }

    /** The content ids saved with the last published shelf. */
    public Set storedIds() {
        return new LinkedHashSet<>(shelfStore.savedIds());
    }

    /** The content ids of the programs now in the TV provider; empty when it can't be read. */
    public Set loadCurrentIds() {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        List<GrantedUriEntry> entries = entries(false);
        // An unreadable provider (null) gives an empty set, the same as having no programs.
        if (entries != null) {
            for (GrantedUriEntry entry : entries) {
                ids.add(entry.id);
            }
        }
        return ids;
    }

    /** Stores the Watch Next and saved ids; true when written. */
    public boolean syncIds(Set watchNextIds, Set savedIds) {
        // Always returns true.
        shelfStore.writeIds(strings(watchNextIds), strings(savedIds));
        return true;
    }

    /**
     * The app's Watch Next programs in the TV provider, in row order; null when the provider can't
     * be read. strict: a row without a content id makes the whole read null instead of being
     * skipped, so the list pairs by index with what was published.
     */
    public List entries(boolean strict) {
        ArrayList<GrantedUriEntry> entries = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(WatchNextContract.contentUri,
                new String[]{"_id", "internal_provider_id", "poster_art_uri"}, null, null, "_id")) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String id = cursor.getString(1);
                // Outside strict mode, a row without a content id is skipped.
                if (id == null) {
                    if (strict) {
                        return null;
                    }
                    continue;
                }
                String poster = cursor.getString(2);
                entries.add(new GrantedUriEntry(id, cursor.getLong(0), poster == null ? null : Uri.parse(poster)));
            }
        } catch (RuntimeException e) {
            // Any runtime failure while querying counts as unreadable.
            return null;
        }
        return entries;
    }

    /** The URI of a published program row. */
    public static Uri programUri(long programId) {
        return ContentUris.withAppendedId(WatchNextContract.contentUri, programId);
    }

    /** The packages that the poster URIs are granted to: the stored ones, else the home screens. */
    public Set<String> launcherPackages() {
        Set<String> packages = new LinkedHashSet<>(shelfStore.packages());
        // Stored packages take precedence. The home-screen activities are queried only when none
        // are stored.
        if (packages.isEmpty()) {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, 0)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }
}
