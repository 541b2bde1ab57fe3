package unnamed;

import android.net.Uri;

/** A shelf record with the poster URI found for it (null when none). */
public final class ResolvedRecord {
    public final ShelfRecord item;
    /**
     * Null when no poster was found, so callers check before use.
     */
    public final Uri uri;

    public ResolvedRecord(ShelfRecord item, Uri uri) {
        this.item = item;
        this.uri = uri;
    }
}
