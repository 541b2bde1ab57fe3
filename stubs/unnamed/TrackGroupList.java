// Stand-in for media3's list of Tracks.Group (not in this repository).
package unnamed;

import java.util.ArrayList;

public final class TrackGroupList extends ArrayList<TracksGroup> {
}
