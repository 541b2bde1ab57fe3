package unnamed;

import android.net.Uri;

/** A Watch Next program that the app published: its content id, program row id and poster URI. */
public final class GrantedUriEntry {
    public final String id;
    public final long programId;
    public final Uri uri;

    public GrantedUriEntry(String id, long programId, Uri uri) {
        this.id = id;
        this.programId = programId;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GrantedUriEntry)) return false;
        GrantedUriEntry that = (GrantedUriEntry) other;
        // Equal only when all three fields match. The id and the URI may be null.
        return programId == that.programId && ObjectUtils.areEqual(id, that.id) && ObjectUtils.areEqual(uri, that.uri);
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null id into "null", so hashing never throws. Equal entries still
        // hash alike.
        return (String.valueOf(id).hashCode() * 31 + Long.hashCode(programId)) * 31 + (uri == null ? 0 : uri.hashCode());
    }
}
