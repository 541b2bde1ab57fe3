// Stand-in for media3 TrackGroupArray (not in this repository): the track groups of a media period; a is the count.
package unnamed;

public final class TrackGroups {
    public final MediaTrackGroup[] groups;
    public final int a;

    public TrackGroups(MediaTrackGroup[] groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    /** The group at index. */
    public MediaTrackGroup a(int index) {
        return groups[index];
    }
}
