// Stand-in for media3 MediaItem.SubtitleConfiguration.Builder (not in this repository): a side-loaded subtitle's URI and description.
package unnamed;

import android.net.Uri;

public final class SubtitleConfig {
    public final Uri uri;
    public String id;
    public String label;
    public String language;
    public String mimeType;
    public int selectionFlags;

    public SubtitleConfig(Uri uri) {
        this.uri = uri;
    }
}
