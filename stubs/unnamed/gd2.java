// Stand-in for media3 TrackGroup (not in this repository): a group of tracks with its type (c).
package unnamed;

public final class gd2 {
    public final String id;
    public final int c;
    public final TrackFormat[] formats;

    public gd2(String id, int type, TrackFormat... formats) {
        this.id = id;
        this.c = type;
        this.formats = formats;
    }
}
