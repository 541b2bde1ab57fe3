// Stand-in for media3 DefaultAudioTrackProvider.Builder (not in this repository): settings for making AudioTracks.
package unnamed;

import android.content.Context;

public final class TrackFactoryBuilder {
    public final Context context;
    public final int kind;
    public DefaultAudioTrackBufferSizeProvider bufferSizes;
    public Object listener;

    public TrackFactoryBuilder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public MediaCodecFactory build() {
        return new MediaCodecFactory(this);
    }
}
