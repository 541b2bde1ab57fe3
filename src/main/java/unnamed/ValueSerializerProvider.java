/*
 * Returns the KSerializer held by TaskStatus.cachedSerializer, cast from its getValue result.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ValueSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) TaskStatus.cachedSerializer.getValue();
    }
}
