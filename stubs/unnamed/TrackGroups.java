// Stand-in for media3 TrackGroupArray (not in this repository): the track groups of a media period; a is the count.
package unnamed;

public final class TrackGroups {
    public final gd2[] groups;
    public final int a;

    public TrackGroups(gd2[] groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    /** The group at index. */
    public gd2 a(int index) {
        return groups[index];
    }
}
