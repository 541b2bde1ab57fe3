package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    /**
     * Always returns the same shared RecordSerializer instance.
     */
    public final KSerializer serializer() {
        return RecordSerializer.INSTANCE;
    }
}
