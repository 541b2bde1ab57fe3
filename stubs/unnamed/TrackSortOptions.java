// Stand-in for media3 DefaultTrackSelector.Parameters (not in this repository): track selection settings of a context.
package unnamed;

import android.content.Context;

public final class TrackSortOptions {
    public final Context context;

    public TrackSortOptions(Context context) {
        this.context = context;
    }
}
