/*
 * Runs one full Watch Next publish as a single step. It checks the gate and the token, then
 * deletes every stored program and inserts one per resolved record in one TV provider batch, and
 * reads the new row ids from the batch results. Grants to launcher packages, revoking unused URIs,
 * the shelf store write, the schema bump and the snapshot all run only after the batch succeeds,
 * in that order. A failed batch therefore leaves the stored grants and ids untouched.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * The full sync's commit: replaces the app's Watch Next programs with the resolved records in one
 * batch, grants the poster URIs to the launchers and revokes the ones no longer used (legacy and
 * schema 1 grants), stores the grants and ids at schema 1, and keeps a snapshot for later
 * progress-only updates. TRUE when all was written, FALSE when closed, cancelled or the batch
 * failed.
 */
public final class GrantedUriCommit implements Function0 {
    public final FeatureGate isOpen;
    public final CancellationToken token;
    public final LinkedHashSet openedFiles;
    public final ArrayList resolved;
    public final GrantedUriStore store;
    public final LinkedHashSet resolvedUris;
    public final LinkedHashSet persistedUris;
    public final Set grantedUris;
    public final Set storedIds;
    public final int schemaVersion;
    public final HashMap openedByKey;
    public final String ownerKey;
    public final long lastSyncTime;
    public final ArrayList items;

    public GrantedUriCommit(FeatureGate isOpen, CancellationToken token, LinkedHashSet openedFiles, ArrayList resolved, GrantedUriStore store, LinkedHashSet resolvedUris, LinkedHashSet persistedUris, Set grantedUris, Set storedIds, int schemaVersion, HashMap openedByKey, String ownerKey, long lastSyncTime, ArrayList items) {
        this.isOpen = isOpen;
        this.token = token;
        this.openedFiles = openedFiles;
        this.resolved = resolved;
        this.store = store;
        this.resolvedUris = resolvedUris;
        this.persistedUris = persistedUris;
        this.grantedUris = grantedUris;
        this.storedIds = storedIds;
        this.schemaVersion = schemaVersion;
        this.openedByKey = openedByKey;
        this.ownerKey = ownerKey;
        this.lastSyncTime = lastSyncTime;
        this.items = items;
    }

    @Override
    public Object invoke() {
        // This is checked before any provider write; past this point the commit does not look at
        // the token again.
        if (!((Boolean) isOpen.invoke()) || token.isCancelled()) {
            return Boolean.FALSE;
        }
        Context context = store.context;
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (String id : store.shelfStore.watchNextIds()) {
            ops.add(ContentProviderOperation.newDelete(GrantedUriStore.programUri(Long.parseLong(id))).build());
        }
        // Results come back in ops order, so insert i sits at results[firstInsert + i]. With 3
        // stored ids and 2 records, the deletes fill 0 to 2 and the records' rows are results[3]
        // and results[4].
        int firstInsert = ops.size();
        for (ResolvedRecord record : (ArrayList<ResolvedRecord>) resolved) {
            ops.add(ContentProviderOperation.newInsert(WatchNextContract.contentUri).withValues(values(record)).build());
        }
        ContentProviderResult[] results;
        try {
            results = context.getContentResolver().applyBatch(WatchNextContract.AUTHORITY, ops);
        } catch (Exception e) {
            Log.e("WatchNextProvider", "Failed to publish Watch Next programs");
            // Returning before any grant or store write keeps the previous grants and ids.
            return Boolean.FALSE;
        }
        LinkedHashSet<String> watchNextIds = new LinkedHashSet<>();
        LinkedHashSet<String> savedIds = new LinkedHashSet<>();
        ArrayList<GrantedUriEntry> entries = new ArrayList<>();
        LinkedHashMap<Uri, WatchNextProgramState> states = new LinkedHashMap<>();
        for (int i = 0; i < resolved.size(); i++) {
            ResolvedRecord record = (ResolvedRecord) resolved.get(i);
            Uri programUri = results[firstInsert + i].uri;
            // The new row id is the last path segment of the inserted row's URI.
            long programId = Long.parseLong(programUri.getLastPathSegment());
            watchNextIds.add(String.valueOf(programId));
            savedIds.add(record.item.id);
            entries.add(new GrantedUriEntry(record.item.id, programId, posterUri(record)));
            states.put(programUri, new WatchNextProgramState(true, record.item.id));
        }
        // Every resolved URI is granted to every package, so the work grows with the number of
        // URIs times the number of packages.
        Set<String> packages = store.launcherPackages();
        for (Object uri : resolvedUris) {
            for (String pkg : packages) {
                try {
                    context.grantUriPermission(pkg, (Uri) uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (RuntimeException e) {
                    // A package that is gone or a URI that is no longer ours: skip it.
                }
            }
        }
        // This is the union of the legacy grants and the schema 1 grants; any of them missing from
        // the new resolved set is revoked. The two-argument revoke removes the grant from every
        // package at once.
        LinkedHashSet<Object> previous = new LinkedHashSet<>(grantedUris);
        previous.addAll(persistedUris);
        for (Object uri : previous) {
            if (!resolvedUris.contains(uri)) {
                try {
                    context.revokeUriPermission((Uri) uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (RuntimeException e) {
                    // Nothing left to revoke for a URI that is no longer ours.
                }
            }
        }
        // Stores the new URIs, the packages just granted to, and the row and content ids,
        // replacing the old schema 1 values.
        store.shelfStore.write(GrantedUriStore.strings(resolvedUris), packages, watchNextIds, savedIds);
        // The legacy grants were revoked or carried over above, so a legacy store moves to schema 1.
        if (schemaVersion < 1) {
            store.prefs.edit().remove("granted_uris").remove("granted_packages").putInt("shelf_schema_version", 1).commit();
        }
        // items is copied, so later changes to the caller's list do not reach the snapshot.
        store.pendingSnapshot = new WatchNextSnapshot(ownerKey, lastSyncTime, new ArrayList(items), watchNextIds, entries, states);
        return Boolean.TRUE;
    }

    /** The granted local poster, else the record's own poster URI. */
    private static Uri posterUri(ResolvedRecord record) {
        // Prefers the resolved local URI. A record without one falls back to its parsed poster
        // string, and to null when that is missing too.
        if (record.uri != null) {
            return record.uri;
        }
        return record.item.posterUri == null ? null : Uri.parse(record.item.posterUri);
    }

    private static ContentValues values(ResolvedRecord record) {
        ShelfRecord item = record.item;
        ContentValues values = new ContentValues();
        values.put("internal_provider_id", item.id);
        values.put("title", item.title);
        values.put("short_description", item.description);
        Uri poster = posterUri(record);
        values.put("poster_art_uri", poster == null ? null : poster.toString());
        values.put("intent_uri", item.intentUri);
        values.put("type", item.type);
        values.put("release_date", item.releaseDate);
        values.put("canonical_genre", item.genre);
        values.put("content_rating", item.contentRating);
        // 0 when the item has a saved position, else 1.
        values.put("watch_next_type", item.positionMillis > 0 ? 0 : 1);
        values.put("last_engagement_time_utc_millis", item.lastEngagementMillis);
        // Clamped into int range: a negative duration is stored as 0, and one above 2147483647 as
        // 2147483647.
        values.put("duration_millis", (int) MathUtils.coerceIn(item.durationMillis, 0L, 2147483647L));
        // The position is kept only with a positive duration; duration 0 with position 5000 stores
        // 0.
        values.put("last_playback_position_millis", item.durationMillis > 0 ? (int) MathUtils.coerceIn(item.positionMillis, 0L, 2147483647L) : 0);
        values.put("browsable", 1);
        return values;
    }
}
