package unnamed;

import android.media.MediaCodec;

/**
 * Per-sample input fields. cryptoInfo is created once with the instance and cannot be replaced.
 */
public final class CodecInput {
    public int sampleSize;
    public int offset;
    public long timeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
