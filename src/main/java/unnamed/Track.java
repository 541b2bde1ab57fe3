package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface Track {
    /**
     * Shared zero-capacity direct buffer in native byte order. It holds no data.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    StreamFormat convertFormat(StreamFormat audioFormat) throws UnsupportedFormatException;

    void configure(AudioMixingMatrix audioMixingMatrix);

    ByteBuffer getOutput();

    boolean isActive();

    boolean isEnded();

    void queueEndOfStream();

    void queueInput(ByteBuffer inputBuffer);

    void reset();

    /**
     * The default passes time through unchanged.
     */
    default long scaleTimeUs(long timeUs) {
        return timeUs;
    }
}
