/*
 * Reads and writes a boxed int through kotlinx.serialization's encoder and decoder, using one
 * shared instance with a fixed primitive descriptor of kind INT.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Serializer of an int value, shared. */
public final class IntElementCodec implements KSerializer<Integer> {
    public static final IntElementCodec INSTANCE = new IntElementCodec();
    private static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT.INSTANCE);

    private IntElementCodec() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Integer value) {
        // The Integer is unboxed here, so a null value throws NullPointerException before anything
        // is written.
        encoder.encodeInt(value);
    }

    @Override
    public Integer deserialize(Decoder decoder) {
        return decoder.decodeInt();
    }
}
