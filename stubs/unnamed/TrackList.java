// Stand-in for a media3 list of track ids and types (not in this repository): Pair(trackId, trackType) entries.
package unnamed;

import java.util.List;

public final class TrackList {
    public final List tracks;

    public TrackList(List tracks) {
        this.tracks = tracks;
    }
}
