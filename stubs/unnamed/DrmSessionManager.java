// Stand-in for media3 DrmSessionManager (not in this repository): makes DRM sessions for formats.
package unnamed;

import android.os.Looper;

public interface DrmSessionManager {
    DrmSession createDecoder(DecoderEvents events, TrackFormat format);

    void prepare(Looper looper, PlayerId playerId);

    int getSupportLevel(TrackFormat format);
}
