package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

/**
 * Serializer of a value kept as its JSON element.
 */
public final class SerializerImpl implements KSerializer<JsonElement> {
    public static final SerializerImpl INSTANCE = new SerializerImpl();

    private static final KSerializer<JsonElement> ELEMENT = JsonElement.Companion.serializer();

    @Override
    public SerialDescriptor getDescriptor() {
        return ELEMENT.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, JsonElement value) {
        ELEMENT.serialize(encoder, value);
    }

    @Override
    public JsonElement deserialize(Decoder decoder) {
        return ELEMENT.deserialize(decoder);
    }
}
