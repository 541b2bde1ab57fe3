// Stand-in for media3 DefaultTrackSelector.Parameters (not in this repository): track selection settings of a context.
package unnamed;

import android.content.Context;

public final class TrackSortOptions {
    public final Context context;
    /** Whether audio channel counts are kept to what the device can output (as the selector's options). */
    public boolean enabled;
    /** As the track selector (ScheduledRunner 11): its options, spatializer state and the player to invalidate; none in this stand-in. */
    public TrackSortOptions options;
    public AudioBecomingNoisyManager holder;
    public PlayerImpl player;

    public TrackSortOptions(Context context) {
        this.context = context;
    }
}
