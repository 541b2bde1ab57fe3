package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonEncoder;

/**
 * Extra data the Dart side sends with a task to enqueue (notification configuration and the
 * like), kept as its JSON text.
 */
public final class TaskMetadata {
    public final String json;

    public TaskMetadata(String json) {
        this.json = json;
    }

    public static KSerializer<TaskMetadata> serializer() {
        return Serializer.INSTANCE;
    }

    /** JSON form: the metadata object as it came. */
    public static final class Serializer implements KSerializer<TaskMetadata> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // Described as a plain JSON element, so metadata of any shape passes through.
            return JsonElement.Companion.serializer().getDescriptor();
        }

        /**
         * Works only with a JSON encoder. The stored text is parsed again here, so invalid JSON
         * fails at serialization.
         */
        @Override
        public void serialize(Encoder encoder, TaskMetadata value) {
            ((JsonEncoder) encoder).encodeJsonElement(Json.Default.parseToJsonElement(value.json));
        }

        @Override
        public TaskMetadata deserialize(Decoder decoder) {
            // Works only with a JSON decoder. Keeps the element's compact text: key order
            // survives, spacing does not.
            return new TaskMetadata(((JsonDecoder) decoder).decodeJsonElement().toString());
        }
    }
}
