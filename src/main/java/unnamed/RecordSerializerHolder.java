package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Stateless; every instance hands back the one shared RecordSerializer.
 */
public final class RecordSerializerHolder {
    /**
     * Always returns the same shared RecordSerializer instance.
     */
    public final KSerializer serializer() {
        return RecordSerializer.INSTANCE;
    }
}
