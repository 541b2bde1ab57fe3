/*
 * Converts in both directions between message objects and their ByteBuffer encodings.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer buffer);
}
