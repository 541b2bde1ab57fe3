package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The shelf as the last full sync published it: for whom (inputId, rowId), the records in order,
 * the program ids, the program entries paired with the records, and each program's state.
 */
public final class WatchNextSnapshot {
    public final String inputId;
    public final long rowId;
    public final List records;
    /**
     * The linked set and map keep insertion order, so ids and states iterate in publish order.
     */
    public final LinkedHashSet watchNextIds;
    public final List grantedUris;
    public final LinkedHashMap<Uri, WatchNextProgramState> playbackStates;

    /**
     * The collections are stored as given, not copied. Changes a caller makes later show through
     * this snapshot.
     */
    public WatchNextSnapshot(String inputId, long rowId, List records, LinkedHashSet watchNextIds, List grantedUris, LinkedHashMap<Uri, WatchNextProgramState> playbackStates) {
        this.inputId = inputId;
        this.rowId = rowId;
        this.records = records;
        this.watchNextIds = watchNextIds;
        this.grantedUris = grantedUris;
        this.playbackStates = playbackStates;
    }
}
