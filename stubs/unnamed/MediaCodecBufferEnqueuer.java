// Stand-in for media3 MediaCodecBufferEnqueuer (not in this repository): queues input buffers to a codec.
package unnamed;

import android.os.Bundle;

public interface MediaCodecBufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle parameters);

    void flush();

    void shutdown();

    void maybeThrowError();
}
