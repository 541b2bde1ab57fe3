package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** A frame of the retriever's media scaled to fit a size. */
public final class RetrieverHelper {
    private RetrieverHelper() {
    }

    public static Bitmap getScaledFrame(MediaMetadataRetriever retriever, int width, int height) {
        // Time -1 with OPTION_CLOSEST_SYNC lets the retriever pick a representative sync frame.
        return retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
    }
}
