package unnamed;

public final class ValueSerializerProvider {
    /**
     * Reads TaskStatus.cachedSerializer on every call instead of keeping its own reference.
     */
    public final nt0 serializer() {
        return (nt0) TaskStatus.cachedSerializer.getValue();
    }
}
