// Stand-in for media3 TrackGroup (not in this repository; named apart from the tree's TrackGroup, which stands in for media3 Tracks): a group of tracks with its type.
package unnamed;

public final class MediaTrackGroup {
    public final String id;
    public final int type;
    public final TrackFormat[] formats;

    public MediaTrackGroup(String id, int type, TrackFormat... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
    }
}
