// Stand-in for media3 MediaCodecBufferEnqueuer (not in this repository): queues input buffers to a codec.
package unnamed;

import android.os.Bundle;

public interface CodecBufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);

    void flush();

    void shutdown();

    void maybeThrowError();
}
