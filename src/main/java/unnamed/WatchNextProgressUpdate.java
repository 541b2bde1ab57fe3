/*
 * Writes playback progress back to the Watch Next rows of the TV provider, but only when nothing
 * except progress has changed since the store's pending snapshot was taken. The invoke method
 * takes that snapshot out of the store and checks it against this task's input, row, entries,
 * stored ids and schema version, granted URIs and playback states. It then syncs ids and applies
 * one batch of updates. A null result means a check failed; FALSE means the gate is off, the task
 * was cancelled, or syncing or writing failed. Only a successful write puts the snapshot back into
 * the store.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class WatchNextProgressUpdate implements Function0 {
  public final FeatureGate enabledCheck;
  public final CancellationToken cancelSignal;
  public final GrantedUriStore store;
  public final String inputId;
  public final long rowId;
  public final ArrayList progressEntries;

  public WatchNextProgressUpdate(FeatureGate enabledCheck, CancellationToken cancelSignal, GrantedUriStore store, String inputId, long rowId, ArrayList progressEntries) {
    this.enabledCheck = enabledCheck;
    this.cancelSignal = cancelSignal;
    this.store = store;
    this.inputId = inputId;
    this.rowId = rowId;
    this.progressEntries = progressEntries;
  }

  @Override
  public final Object invoke() {
    FeatureGate enabledCheck = this.enabledCheck;
    // The gate and the cancellation token are checked before the snapshot is touched, so a
    // disabled or cancelled task leaves the pending snapshot in place.
    if (!((Boolean) enabledCheck.invoke()) || this.cancelSignal.isCancelled()) {
      return Boolean.FALSE;
    }
    GrantedUriStore store = this.store;
    WatchNextSnapshot snapshot = store.pendingSnapshot;
    if (snapshot == null) {
      return null;
    }
    LinkedHashSet watchNextIds = snapshot.watchNextIds;
    List oldRecords = snapshot.records;
    // The snapshot is removed before any check, so each later null or FALSE return leaves the
    // store with no pending snapshot.
    store.pendingSnapshot = null;
    String snapshotInputId = snapshot.inputId;
    if (!ObjectUtils.areEqual(snapshotInputId, inputId) || snapshot.rowId != rowId || oldRecords.size() != progressEntries.size()) {
      return null;
    }
    // Only progress may differ from the snapshot; any other change aborts the update
    IndexRange indexRange = ListBuilders.indices(progressEntries);
    // An empty entry list skips the field comparison entirely.
    if (!(indexRange instanceof Collection) || !((Collection) indexRange).isEmpty()) {
      Iterator indexIterator = indexRange.iterator();
      while (true) {
        IntIndexIterator intIterator = (IntIndexIterator) indexIterator;
        if (!intIterator.hasMore) {
          break;
        }
        int idx = intIterator.nextInt();
        ShelfRecord oldRec = (ShelfRecord) oldRecords.get(idx);
        ShelfRecord newRec = (ShelfRecord) progressEntries.get(idx);
        if (!oldRec.id.equals(newRec.id) || !oldRec.title.equals(newRec.title) || !ObjectUtils.areEqual(oldRec.description, newRec.description) || !ObjectUtils.areEqual(oldRec.posterUri, newRec.posterUri) || !ObjectUtils.areEqual(oldRec.intentUri, newRec.intentUri) || oldRec.type != newRec.type || !ObjectUtils.areEqual(oldRec.releaseDate, newRec.releaseDate) || !ObjectUtils.areEqual(oldRec.genre, newRec.genre) || !ObjectUtils.areEqual(oldRec.contentRating, newRec.contentRating)) {
          return null;
        }
      }
    }
    Set currentIds = store.loadCurrentIds();
    // An unset schema version reads as 0 and aborts, as does any version other than 1.
    if (store.prefs.getInt("shelf_schema_version", 0) != 1 || !store.loadWatchNextIds().equals(watchNextIds) || !currentIds.equals(store.storedIds())) {
      return null;
    }
    List grantedUris = store.entries(true);
    // The granted list must equal the snapshot's list in the same order, because the write below
    // pairs entry i with granted entry i.
    if (grantedUris == null || !grantedUris.equals(snapshot.grantedUris)) {
      return null;
    }
    LinkedHashMap playbackStates = snapshot.playbackStates;
    if (!playbackStates.isEmpty()) {
      for (Map.Entry entry : (Set<Map.Entry>) playbackStates.entrySet()) {
        if (!ObjectUtils.areEqual(store.playbackStateReader.readState((Uri) entry.getKey()), (WatchNextProgramState) entry.getValue())) {
          return null;
        }
      }
    }
    if (!store.syncIds(watchNextIds, currentIds)) {
      return Boolean.FALSE;
    }
    // The gate and cancellation are read again right before writing, so a change during the checks
    // or the id sync still stops the write.
    if (!((Boolean) enabledCheck.invoke()) || this.cancelSignal.isCancelled()) {
      return Boolean.FALSE;
    }
    try {
      ArrayList<ContentProviderOperation> ops = new ArrayList(progressEntries.size());
      Iterator entryIterator = progressEntries.iterator();
      int i = 0;
      while (entryIterator.hasNext()) {
        Object item = entryIterator.next();
        int nextIndex = i + 1;
        // A negative index means the counter overflowed, which triggers the overflow error.
        if (i < 0) ListBuilders.throwIndexOverflow();
        ShelfRecord progressEntry = (ShelfRecord) item;
        ContentValues values = new ContentValues(4);
        values.put("watch_next_type", Integer.valueOf(progressEntry.positionMillis > ((long) 0) ? 0 : 1));
        values.put("last_engagement_time_utc_millis", Long.valueOf(progressEntry.lastEngagementMillis));
        // Values are clamped into the int range: a duration of 3,000,000,000 ms is written as
        // 2147483647, and a negative one as 0.
        values.put("duration_millis", Integer.valueOf((int) MathUtils.coerceIn(progressEntry.durationMillis, (long) 0, 2147483647L)));
        // Position is written only when duration is positive; with a duration of 0 and a position
        // of 5000, it is written as 0.
        values.put("last_playback_position_millis", Integer.valueOf(progressEntry.durationMillis > ((long) 0) ? (int) MathUtils.coerceIn(progressEntry.positionMillis, (long) 0, 2147483647L) : 0));
        Uri itemUri = ContentUris.withAppendedId(WatchNextContract.contentUri, ((GrantedUriEntry) grantedUris.get(i)).programId);
        // An expected count of 1 makes the batch throw when the program row does not match exactly
        // one row, which leads to the catch below.
        ops.add(ContentProviderOperation.newUpdate(itemUri).withValues(values).withExpectedCount(1).build());
        i = nextIndex;
      }
      store.context.getContentResolver().applyBatch("android.media.tv", ops);
    } catch (Exception e) {
      Log.e("WatchNextProvider", "Failed to update Watch Next progress");
      return Boolean.FALSE;
    }
    // The snapshot is put back only after a successful batch, so a later update can be checked
    // against it.
    store.pendingSnapshot = snapshot;
    return Boolean.TRUE;
  }
}
