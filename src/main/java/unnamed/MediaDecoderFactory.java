/*
 * A DrmSessionManager that supports no DRM scheme. Clear formats get no session and support level
 * 0. Formats carrying schemeData get level 1 and a session that has already failed with
 * UnsupportedDrmException under code 6001.
 */
package unnamed;

import android.os.Looper;

public final class MediaDecoderFactory implements DrmSessionManager {
    @Override // unnamed.DrmSessionManager
    public final DrmSession createDecoder(DecoderEvents events, TrackFormat format) {
        if (format.schemeData == null) {
            return null;
        }
        return new ErrorStateDrmSession(new DecoderSessionException(new UnsupportedDrmException(), 6001));
    }

    @Override // unnamed.DrmSessionManager
    public final void prepare(Looper looper, PlayerId player) {
    }

    @Override // unnamed.DrmSessionManager
    public final int getSupportLevel(TrackFormat format) {
        return format.schemeData != null ? 1 : 0;
    }
}
