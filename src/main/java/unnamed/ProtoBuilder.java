package unnamed;

/** Builder of a lite message, starting from its default instance. */
public class ProtoBuilder {
    public final GeneratedMessageLite defaultInstance;

    public ProtoBuilder(GeneratedMessageLite defaultInstance) {
        // Building starts from this default instance, which is kept by reference.
        this.defaultInstance = defaultInstance;
    }
}
