package unnamed;

import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;

/**
 * Turns method calls and their result envelopes into bytes and back.
 */
public interface MethodCodec {
    /**
     * This is the reverse of encodeMethodCall, and both must agree on the byte layout.
     */
    MethodCall decodeMethodCall(ByteBuffer byteBuffer);

    ByteBuffer encodeMethodCall(MethodCall methodCall);

    ByteBuffer encodeSuccessEnvelope(Object obj);

    ByteBuffer encodeErrorEnvelopeWithStacktrace(String message, String trace);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /**
     * It reads envelopes written by the encode envelope methods of the same codec.
     */
    Object decodeEnvelope(ByteBuffer byteBuffer);
}
