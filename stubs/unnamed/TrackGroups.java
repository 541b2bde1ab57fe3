// Stand-in for media3 TrackGroupArray (not in this repository): the track groups of a media period; length is the count.
package unnamed;

public final class TrackGroups {
    public final MediaTrackGroup[] groups;
    public final int length;

    public TrackGroups(MediaTrackGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    /** The group at index. */
    public MediaTrackGroup get(int index) {
        return groups[index];
    }
}
