// Stand-in for media3 TrackSelectionOverride (not in this repository): forces tracks of one group.
package unnamed;

import java.util.List;

public final class SelectionOverride {
    public final TrackGroup trackGroup;
    public final List trackIndices;

    public SelectionOverride(TrackGroup trackGroup, List trackIndices) {
        this.trackGroup = trackGroup;
        this.trackIndices = trackIndices;
    }
}
