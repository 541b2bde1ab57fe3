/*
 * Holds a shared KSerializer for Long values that writes and reads them with the encoder's and
 * decoder's long calls, under a primitive descriptor named kotlin.Long.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Shared serializers of primitive values. */
public final class Serializers {
    /** Serializer of a long value. */
    public static final KSerializer<Long> LONG = new KSerializer<Long>() {
        // Built once per serializer instance, so getDescriptor returns the same descriptor on
        // every call.
        private final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

        @Override
        public SerialDescriptor getDescriptor() {
            return this.descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Long value) {
            encoder.encodeLong(value);
        }

        @Override
        public Long deserialize(Decoder decoder) {
            return decoder.decodeLong();
        }
    };

    private Serializers() {
    }
}
