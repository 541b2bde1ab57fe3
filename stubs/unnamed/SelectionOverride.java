// Stand-in for media3 TrackSelectionOverride (not in this repository): forces tracks of one group.
package unnamed;

import java.util.List;

public final class SelectionOverride {
    public final TrackGroupArray trackGroup;
    public final List trackIndices;

    public SelectionOverride(TrackGroupArray trackGroup, List trackIndices) {
        this.trackGroup = trackGroup;
        this.trackIndices = trackIndices;
    }
}
