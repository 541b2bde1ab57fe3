package unnamed;

public final class ObjectSerializerProvider {
    /**
     * Always returns the shared RecordSerializer.INSTANCE, never a new serializer.
     */
    public final nt0 serializer() {
        return RecordSerializer.INSTANCE;
    }
}
