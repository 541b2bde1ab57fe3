// Stand-in for media3 TrackSelectionOverride (not in this repository): forces one track of a group to be selected.
package unnamed;

public final class TrackOverride {
    public final TrackGroup group;
    public final int trackIndex;

    public TrackOverride(TrackGroup group, int trackIndex) {
        this.group = group;
        // The index isn't range-checked here; media3 throws IndexOutOfBoundsException for one
        // outside the group.
        this.trackIndex = trackIndex;
    }
}
