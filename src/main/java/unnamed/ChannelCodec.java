package unnamed;

import java.nio.ByteBuffer;

/**
 * Turns one message of a basic message channel into bytes and back.
 */
public interface ChannelCodec {
    ByteBuffer encodeMessage(Object obj);

    /**
     * Must read what encodeMessage wrote; both sides of the channel use the same codec.
     */
    Object decodeMessage(ByteBuffer byteBuffer);
}
