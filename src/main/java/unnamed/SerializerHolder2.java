package unnamed;

public final class SerializerHolder2 {
    /**
     * Always returns the same shared SerializerImpl instance.
     */
    public final Serializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
