// Stand-in for media3 HlsMediaSource (not in this repository): only its Factory class is named here.
package androidx.media3.exoplayer.hls;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    /** The HLS media source factory. */
    public static final class Factory implements unnamed.MediaSourceFactory {
    }
}
