package unnamed;

import android.graphics.Bitmap;

/** The now-playing media session and the artwork loaded for it. */
public final class NowPlayingNotifier {
    public MediaSessionWrapper mediaSession;
    /** The artwork URL of the current media. */
    public String artworkUrl;
    public String loadedArtworkUrl;
    public Bitmap artwork;
}
