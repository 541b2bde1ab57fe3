// Stand-in for media3 Tracks.Group (not in this repository): one track group and which of its tracks are selected.
package unnamed;

public final class TracksGroup {
    public final TrackGroup group;
    public final boolean[] selected;

    public TracksGroup(TrackGroup group, boolean[] selected) {
        this.group = group;
        // The flag count isn't checked here; media3 requires one selected flag per track of the
        // group.
        this.selected = selected;
    }

    public boolean isSelected() {
        for (boolean s : selected) {
            if (s) {
                return true;
            }
        }
        return false;
    }
}
