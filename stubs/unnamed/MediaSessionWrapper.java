// Stand-in for androidx.media MediaSessionCompat (not in this repository): the session's controller holder and its metadata.
package unnamed;

import android.support.v4.media.MediaMetadataCompat;

public final class MediaSessionWrapper {
    /** A SharedRef whose value is the controller implementation. */
    public final Object controller;
    public MediaMetadataCompat metadata;

    public MediaSessionWrapper(Object controller) {
        this.controller = controller;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }
}
