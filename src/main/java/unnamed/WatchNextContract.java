package unnamed;

import android.media.tv.TvContract;
import android.net.Uri;

/** The TV provider's Watch Next programs table and the columns the shelf uses. */
public final class WatchNextContract {
    public static final String AUTHORITY = TvContract.AUTHORITY;
    public static final Uri contentUri = TvContract.WatchNextPrograms.CONTENT_URI;

    /**
     * Only constants live here; the private constructor keeps it from being instantiated.
     */
    private WatchNextContract() {
    }
}
