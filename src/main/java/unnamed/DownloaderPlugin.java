package unnamed;

import android.content.Context;

/** The background downloader's plugin state that its workers read. */
public class DownloaderPlugin {
    public Context applicationContext;
}
