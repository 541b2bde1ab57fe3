package unnamed;

import android.os.Looper;

public final class MediaDecoderFactory implements DecoderFactory {
    @Override // unnamed.DecoderFactory
    public final DecoderSession createDecoder(DecoderEvents events, TrackFormat format) {
        if (format.schemeData == null) {
            return null;
        }
        return new FailedDecoderSession(new DecoderSessionException(new UnsupportedDecoderException(), 6001));
    }

    @Override // unnamed.DecoderFactory
    public final void prepare(Looper looper, PlayerId player) {
    }

    @Override // unnamed.DecoderFactory
    public final int getSupportLevel(TrackFormat format) {
        // Returns 1 only when schemeData is present, matching when createDecoder returns a
        // session.
        return format.schemeData != null ? 1 : 0;
    }
}
