/*
 * Resolves a batch of shelf records to content Uris and commits the outcome, running as a
 * two-argument function that takes a GrantedUriStore and an Ownership. A quick update is tried
 * first under AppConfig.lock. Only if it gives no answer does the code map local files from the
 * store's entries, open each record's file key once, and resolve Uris with a fallback to that map.
 * The commit then runs under the same lock and counts only if the ownership is still active
 * afterwards. Files opened along the way are closed on the failure path and the normal path.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class GrantedUriSync implements Function2 {
    public final String ownerKey;
    public final long lastSyncTime;
    public final ArrayList items;
    public final ShelfConnection connection;

    public GrantedUriSync(String ownerKey, long lastSyncTime, ArrayList items, ShelfConnection connection) {
        this.ownerKey = ownerKey;
        this.lastSyncTime = lastSyncTime;
        this.items = items;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            GrantedUriStore that = (GrantedUriStore) p1;
            Ownership tx = (Ownership) p2;
            // Wraps the connection's isOpen check and is rechecked before each costly stage, so a
            // connection that closes mid-sync stops further work.
            FeatureGate isOpen = new FeatureGate(0, this.connection, ShelfConnection.class, "isOpen", "isOpen()Z", 0);
            boolean result = false;
            // Batches over 20 items skip all work and return false; for example, 21 items yield
            // false without touching the store.
            if (this.items.size() <= 20 && (Boolean) isOpen.invoke()) {
                CancellationToken token = new CancellationToken(tx);
                Ownership ownership = (Ownership) token.ownership;
                WatchNextProgressUpdate watchNextProgressUpdate = new WatchNextProgressUpdate(isOpen, token, that, this.ownerKey, this.lastSyncTime, this.items);
                Object quickResult;
                synchronized (AppConfig.lock) {
                    // The quick update runs only while the ownership is active under the lock; a
                    // null here means no answer and falls through to full resolution.
                    if (AppConfig.isActive(ownership)) {
                        quickResult = watchNextProgressUpdate.invoke();
                        // the result only counts if the transaction is still active afterwards
                        if (!AppConfig.isActive(ownership)) {
                            quickResult = null;
                        }
                    } else {
                        quickResult = null;
                    }
                }
                // A non-null Boolean from the quick path is the final answer, even when it is
                // false.
                Boolean result2 = (Boolean) quickResult;
                if (result2 != null) {
                    result = result2;
                } else if ((Boolean) isOpen.invoke() && token.isActive()) {
                    Iterable entries = that.entries(false);
                    Map fileMap;
                    if (entries == null) {
                        fileMap = null;
                    } else {
                        fileMap = new LinkedHashMap<>();
                        // Only the first entry for each id that has a non-null uri and a local
                        // file is kept; later entries with the same id are skipped.
                        for (GrantedUriEntry entry : (Iterable<GrantedUriEntry>) entries) {
                            Uri uri = entry.uri;
                            String id = entry.id;
                            if (uri == null) {
                                continue;
                            }
                            File file = that.files.localFile(uri, this.ownerKey);
                            if (file == null || fileMap.containsKey(id)) {
                                continue;
                            }
                            fileMap.put(id, new FileLookupResult(uri, file));
                        }
                    }
                    if (fileMap != null && (Boolean) isOpen.invoke() && token.isActive()) {
                        SharedPreferences prefs = that.prefs;
                        Set emptySet = ShelfDefaults.EMPTY;
                        Set<String> stringSet = prefs.getStringSet("granted_uris", emptySet);
                        // The stored granted Uris are parsed from this string set, and a missing
                        // set falls back to ShelfDefaults.EMPTY.
                        Set uriStrings = stringSet != null ? stringSet : emptySet;
                        ArrayList grantedList = new ArrayList<>();
                        Iterator iterator = uriStrings.iterator();
                        while (iterator.hasNext()) {
                            Uri uri = Uri.parse((String) iterator.next());
                            if (uri != null) {
                                grantedList.add(uri);
                            }
                        }
                        Set grantedUris = CollectionUtilsKt.toSet(grantedList);
                        Set storedIds = that.storedIds();
                        int schemaVersion = that.prefs.getInt("shelf_schema_version", 0);
                        LinkedHashSet openedFiles = new LinkedHashSet<>();
                        HashMap openedByKey = new HashMap<>();
                        ArrayList resolved;
                        try {
                            resolved = new ArrayList<>(CollectionUtils.sizeOrDefault(this.items, 10));
                            for (ShelfRecord item : (ArrayList<ShelfRecord>) this.items) {
                                String fileKey = item.fileKey;
                                FileLookupResult fileLookup;
                                if (fileKey == null) {
                                    fileLookup = null;
                                } else {
                                    // each file key is opened at most once
                                    OpenedShelfFile opened;
                                    // Null open results are cached too, so a failed open is not
                                    // retried. For example, three records sharing key "a" cause
                                    // one openFile call.
                                    if (openedByKey.containsKey(fileKey)) {
                                        opened = (OpenedShelfFile) openedByKey.get(fileKey);
                                    } else {
                                        opened = that.files.openFile(this.ownerKey, fileKey, token);
                                        openedByKey.put(fileKey, opened);
                                        if (opened != null) {
                                            openedFiles.add(opened);
                                        }
                                    }
                                    // The opened file's own lookup wins, and the record id in
                                    // fileMap is the fallback; records without a file key get a
                                    // null uri.
                                    if (opened != null) {
                                        fileLookup = opened.lookup();
                                        if (fileLookup == null) {
                                            fileLookup = (FileLookupResult) fileMap.get(item.id);
                                        }
                                    } else {
                                        fileLookup = (FileLookupResult) fileMap.get(item.id);
                                    }
                                }
                                resolved.add(new ResolvedRecord(item, fileLookup != null ? fileLookup.uri : null));
                            }
                        } catch (Throwable t) {
                            ResourceCloser.closeAll(openedFiles);
                            throw t;
                        }
                        // opened files are closed whether the commit ran, was skipped or failed
                        try {
                            LinkedHashSet resolvedUris = new LinkedHashSet<>();
                            for (ResolvedRecord record : (ArrayList<ResolvedRecord>) resolved) {
                                Uri uri = record.uri;
                                if (uri != null) {
                                    resolvedUris.add(uri);
                                }
                            }
                            LinkedHashSet persistedUris = that.persistedUris();
                            if ((Boolean) isOpen.invoke() && token.isActive()) {
                                Ownership commitOwnership = (Ownership) token.ownership;
                                GrantedUriCommit commit = new GrantedUriCommit(isOpen, token, openedFiles, resolved, that, resolvedUris, persistedUris, grantedUris, storedIds, schemaVersion, openedByKey, this.ownerKey, this.lastSyncTime, this.items);
                                // Stays null if the ownership is inactive before or after the
                                // commit, which makes the result false.
                                Object commitResult = null;
                                synchronized (AppConfig.lock) {
                                    if (AppConfig.isActive(commitOwnership)) {
                                        Object value = commit.invoke();
                                        if (AppConfig.isActive(commitOwnership)) {
                                            commitResult = value;
                                        }
                                    }
                                }
                                Boolean committed = (Boolean) commitResult;
                                result = committed != null ? committed.booleanValue() : false;
                            }
                        } finally {
                            ResourceCloser.closeAll(openedFiles);
                        }
                    }
                }
            }
            return result;
        } catch (Throwable t) {
            // Passes any throwable, checked or not, out of invoke unchanged and unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast passes the
     * checked-exception rule and the original throwable propagates as is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
