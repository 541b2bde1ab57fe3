/*
 * Mutable holder for one codec input buffer: index, byte size, presentation time, flags and a
 * reusable MediaCodec.CryptoInfo.
 */
package unnamed;

import android.media.MediaCodec;

public final class CodecInput {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
