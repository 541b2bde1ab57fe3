/*
 * kotlinx.serialization serializer for plain strings, shared through INSTANCE and described as a
 * primitive STRING kind named kotlin.String.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor STRING_DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(final Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final String string = (String) value;
        // getClass forces a NullPointerException on a null value before anything is encoded.
        // deserialize reads the string straight from the decoder.
        string.getClass();
        encoder.encodeString(string);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return STRING_DESCRIPTOR;
    }
}
