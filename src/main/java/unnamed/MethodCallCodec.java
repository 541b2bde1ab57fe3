/*
 * Binary codec for platform-channel method calls and result envelopes, with every value serialised
 * through the shared ValueCodec. Encoders write into a ByteArrayWriter and then copy exactly
 * size() bytes into a new direct ByteBuffer. Decoders switch the buffer to native byte order and
 * treat leftover bytes as corruption. An envelope starts with a type byte: 0 means success and is
 * followed by one value, and 1 means error and is followed by a code, a message and details.
 * decodeEnvelope returns a success value and turns an error envelope into a thrown
 * PlatformException.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MethodCallCodec implements MethodCodec {
    public static final MethodCallCodec INSTANCE;

    static {
        ValueCodec valueCodec = ValueCodec.INSTANCE;
        INSTANCE = new MethodCallCodec();
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
        // ValueCodec reads multi-byte values in the buffer's byte order, so the order is set to
        // native before the first read.
        byteBuffer.order(ByteOrder.nativeOrder());
        ValueCodec valueCodec = ValueCodec.INSTANCE;
        Object method = valueCodec.readValue(byteBuffer);
        Object arguments = valueCodec.readValue(byteBuffer);
        // A call is valid only when the method name is a String and the two values use up the
        // whole buffer. If illegalArgument returns instead of throwing, null is returned.
        if (!(method instanceof String) || byteBuffer.hasRemaining()) {
            io.sentry.ThrowHelper.illegalArgument("Method call corrupted");
            return null;
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        ByteArrayWriter byteArrayWriter = new ByteArrayWriter();
        ValueCodec valueCodec = ValueCodec.INSTANCE;
        valueCodec.writeValue(byteArrayWriter, methodCall.method);
        valueCodec.writeValue(byteArrayWriter, methodCall.arguments);
        // The copy is bounded by size() rather than the array length, because buffer() exposes the
        // writer's backing array.
        ByteBuffer buffer = ByteBuffer.allocateDirect(byteArrayWriter.size());
        buffer.put(byteArrayWriter.buffer(), 0, byteArrayWriter.size());
        return buffer;
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object obj) {
        try {
            ByteArrayWriter byteArrayWriter = new ByteArrayWriter();
            // The leading byte 0 marks a success envelope, and decodeEnvelope reads it back first.
            byteArrayWriter.write(0);
            ValueCodec.INSTANCE.writeValue(byteArrayWriter, obj);
            ByteBuffer buffer = ByteBuffer.allocateDirect(byteArrayWriter.size());
            buffer.put(byteArrayWriter.buffer(), 0, byteArrayWriter.size());
            return buffer;
        } catch (Throwable th) {
            // rethrow throws the caught Throwable itself, unwrapped, so checked exceptions escape
            // this method unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String message, String trace) {
        try {
            ByteArrayWriter byteArrayWriter = new ByteArrayWriter();
            // Byte 1 marks an error envelope. The code is fixed to "error", the details slot is
            // null, and the stack trace follows as a fourth value.
            byteArrayWriter.write(1);
            ValueCodec valueCodec = ValueCodec.INSTANCE;
            valueCodec.writeValue(byteArrayWriter, "error");
            valueCodec.writeValue(byteArrayWriter, message);
            valueCodec.writeValue(byteArrayWriter, null);
            valueCodec.writeValue(byteArrayWriter, trace);
            ByteBuffer buffer = ByteBuffer.allocateDirect(byteArrayWriter.size());
            buffer.put(byteArrayWriter.buffer(), 0, byteArrayWriter.size());
            return buffer;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        try {
            ByteArrayWriter byteArrayWriter = new ByteArrayWriter();
            byteArrayWriter.write(1);
            ValueCodec valueCodec = ValueCodec.INSTANCE;
            valueCodec.writeValue(byteArrayWriter, code);
            valueCodec.writeValue(byteArrayWriter, message);
            // A Throwable is sent as its stack-trace string instead of as an object that the value
            // codec would have to serialise.
            if (details instanceof Throwable) {
                valueCodec.writeValue(byteArrayWriter, Log.getStackTraceString((Throwable) details));
            } else {
                valueCodec.writeValue(byteArrayWriter, details);
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(byteArrayWriter.size());
            buffer.put(byteArrayWriter.buffer(), 0, byteArrayWriter.size());
            return buffer;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public Object decodeEnvelope(ByteBuffer byteBuffer) {
        byteBuffer.order(ByteOrder.nativeOrder());
        // get() consumes the type byte. On an empty buffer this call throws
        // BufferUnderflowException.
        byte envelopeType = byteBuffer.get();
        if (envelopeType == 0) {
            Object result = ValueCodec.INSTANCE.readValue(byteBuffer);
            // A success value followed by extra bytes does not fail here. Control falls through to
            // the error parsing below, which reads code, message and details from the remaining
            // bytes.
            if (!byteBuffer.hasRemaining()) {
                return result;
            }
        } else if (envelopeType != 1) {
            io.sentry.ThrowHelper.illegalArgument("Envelope corrupted");
            return null;
        }
        ValueCodec valueCodec = ValueCodec.INSTANCE;
        Object code = valueCodec.readValue(byteBuffer);
        Object message = valueCodec.readValue(byteBuffer);
        Object details = valueCodec.readValue(byteBuffer);
        // The code must be a String, the message must be a String or null, and the three values
        // must use up the buffer.
        if (!(code instanceof String) || (message != null && !(message instanceof String)) || byteBuffer.hasRemaining()) {
            io.sentry.ThrowHelper.illegalArgument("Envelope corrupted");
            return null;
        }
        // An error envelope never returns a value; its code, message and details are carried by
        // the thrown exception.
        throw new PlatformException(details, (String) code, (String) message);
    }

    /**
     * T is inferred as an unchecked type at each call site and the cast is erased, so the original
     * Throwable is thrown as it is. The RuntimeException return type lets callers write "throw
     * rethrow(th)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
