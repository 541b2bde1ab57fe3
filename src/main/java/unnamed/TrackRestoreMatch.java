/*
 * Immutable value holding a tracks group, a track group, an index, a format and an integer score,
 * compared, hashed and printed over all five fields.
 */
package unnamed;

public final class TrackRestoreMatch {
    public final TracksGroup group;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final TrackFormat format;
    public final int score;

    public TrackRestoreMatch(TracksGroup group, TrackGroup trackGroup, int trackIndex, TrackFormat format, int score) {
        this.group = group;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.format = format;
        this.score = score;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackRestoreMatch)) {
            return false;
        }
        TrackRestoreMatch trackRestoreMatch = (TrackRestoreMatch) obj;
        // All four object fields must be non-null, since equals and hashCode call methods on them;
        // trackIndex and score compare by value.
        return this.group.equals(trackRestoreMatch.group) && this.trackGroup.equals(trackRestoreMatch.trackGroup) && this.trackIndex == trackRestoreMatch.trackIndex && this.format.equals(trackRestoreMatch.format) && this.score == trackRestoreMatch.score;
    }

    @Override
    public final int hashCode() {
        // Chains field hashes with a factor of 31 in declaration order, with the trackIndex step
        // done by DataClassHelpers.combine, so records equal under equals hash equally.
        return Integer.hashCode(this.score) + ((this.format.hashCode() + DataClassHelpers.combine(this.trackIndex, (this.trackGroup.hashCode() + (this.group.hashCode() * 31)) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrackRestoreMatch(group=");
        sb.append(this.group);
        sb.append(", trackGroup=");
        sb.append(this.trackGroup);
        sb.append(", trackIndex=");
        sb.append(this.trackIndex);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", score=");
        return DataClassHelpers.finish(sb, this.score, ")");
    }
}
