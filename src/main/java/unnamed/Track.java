/*
 * Contract for a stage that processes audio buffers: configure it with an input format, queue
 * input, pull output, mark end of stream, and flush or reset it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface Track {
    /**
     * A zero-capacity direct buffer in native byte order; as a static interface field, a single
     * instance is shared.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    AudioFormat configure(AudioFormat audioFormat) throws UnhandledAudioFormatException;

    void flush(StreamMetadata metadata);

    ByteBuffer getOutput();

    boolean isActive();

    boolean isEnded();

    void queueEndOfStream();

    void queueInput(ByteBuffer inputBuffer);

    void reset();

    /**
     * The default leaves time unchanged, for stages that do not alter playback timing.
     */
    default long scaleTimeUs(long timeUs) {
        return timeUs;
    }
}
