// Stand-in for media3 MediaMetricsListener (not in this repository): reports playback metrics to a platform session.
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackSession;

public final class MediaMetricsListener implements PlayerAnalyticsListener {
    public final Context context;
    public final PlaybackSession playbackSession;

    public MediaMetricsListener(Context context, PlaybackSession playbackSession) {
        this.context = context;
        this.playbackSession = playbackSession;
    }
}
