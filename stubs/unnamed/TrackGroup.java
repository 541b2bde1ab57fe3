// Stand-in for media3 Tracks (not in this repository): the track groups of the current media.
package unnamed;

public final class TrackGroup {
    public static final TrackGroup EMPTY = new TrackGroup(new TrackGroupList());
    public final TrackGroupList groups;

    public TrackGroup(TrackGroupList groups) {
        this.groups = groups;
    }
}
