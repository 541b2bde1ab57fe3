// Stand-in for media3 PlayerId (not in this repository): holds the player's metrics session id once set.
package unnamed;

import android.media.metrics.LogSessionId;

public final class VolumeProvider {
    public final ValueHolder sessionIdHolder = new ValueHolder(LogSessionId.LOG_SESSION_ID_NONE);
}
