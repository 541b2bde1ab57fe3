/*
 * Immutable metadata entry that wraps one integer group number. Equality and hashing use only that
 * number, so two entries with the same number count as equal.
 */
package unnamed;

public final class AlternateGroupId implements MetadataEntry {
    public final int groupId;

    public AlternateGroupId(int i) {
        this.groupId = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlternateGroupId)) {
            return false;
        }
        AlternateGroupId mp4AlternateGroup = (AlternateGroupId) obj;
        return this.groupId == mp4AlternateGroup.groupId;
    }

    public int hashCode() {
        // The hash is the number itself, which stays consistent with equals because equals also
        // compares only this field.
        return this.groupId;
    }

    public String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
