// Stand-in for media3 Tracks (not in this repository): the track groups of the current media.
package unnamed;

public final class Tracks {
    /**
     * EMPTY shares one mutable list here, unlike media3, whose Tracks.EMPTY holds an immutable
     * empty list.
     */
    public static final Tracks EMPTY = new Tracks(new TrackGroupList());
    public final TrackGroupList groups;

    public Tracks(TrackGroupList groups) {
        this.groups = groups;
    }
}
