package unnamed;

/** A message's schema as the encoded info string and the objects it refers to. */
public final class RawMessageInfo {
    public final GeneratedMessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    /**
     * info and objects are used together; objects is kept by reference, not copied.
     */
    public RawMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
