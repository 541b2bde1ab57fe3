// Stand-in for media3 TrackGroupArray (not in this repository): the track groups of a media period; length is the count.
package unnamed;

public final class TrackGroupArray {
    public final TrackGroup[] groups;
    public final int length;

    public TrackGroupArray(TrackGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    /** The group at index. */
    public TrackGroup get(int index) {
        return groups[index];
    }
}
