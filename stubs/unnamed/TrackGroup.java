// Stand-in for media3 TrackGroup (not in this repository): formats of one group of interchangeable tracks, with the track type.
package unnamed;

public final class TrackGroup {
    public final String id;
    public final int type;
    public final int length;
    public final TrackFormat[] formats;

    /**
     * An empty format list is accepted here, unlike media3, whose TrackGroup throws for it.
     */
    public TrackGroup(String id, int type, TrackFormat... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }

    /** Index of this exact format in the group, or -1. */
    public int indexOf(TrackFormat format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
