/*
 * Channel codec that carries each message as UTF-8 text, with null passed through as null in both
 * directions. The instance methods only cast and delegate to the static helpers.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class StringMessageCodec implements ChannelCodec {
    public static final StringMessageCodec INSTANCE = new StringMessageCodec();
    public static final Charset UTF8 = Charset.forName("UTF8");

    public static String decodeString(ByteBuffer byteBuffer) {
        byte[] array;
        int arrayOffset;
        if (byteBuffer == null) {
            return null;
        }
        int remaining = byteBuffer.remaining();
        // Heap buffers are decoded straight from the backing array, starting at arrayOffset and
        // without copying. Other buffers are copied into a new array of the remaining bytes, which
        // advances the buffer's position.
        if (byteBuffer.hasArray()) {
            array = byteBuffer.array();
            arrayOffset = byteBuffer.arrayOffset();
        } else {
            byte[] copy = new byte[remaining];
            byteBuffer.get(copy);
            array = copy;
            arrayOffset = 0;
        }
        return new String(array, arrayOffset, remaining, UTF8);
    }

    public static ByteBuffer encodeString(String str) {
        if (str == null) {
            return null;
        }
        byte[] bytes = str.getBytes(UTF8);
        // The direct buffer is sized exactly to the encoded bytes, and put leaves its position at
        // the end.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    @Override
    public ByteBuffer encodeMessage(Object obj) {
        return encodeString((String) obj);
    }

    @Override
    public Object decodeMessage(ByteBuffer byteBuffer) {
        return decodeString(byteBuffer);
    }
}
