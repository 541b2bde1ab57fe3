package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protobuf messages; dynamicMethod answers the runtime's questions by number. */
public abstract class GeneratedMessageLite {
    /**
     * Maps each message class to its default instance. Registering the same class again replaces
     * the earlier instance.
     */
    public static final ConcurrentHashMap defaultInstances = new ConcurrentHashMap();

    public static void registerDefaultInstance(Class type, GeneratedMessageLite instance) {
        defaultInstances.put(type, instance);
    }

    /** 1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance. */
    public abstract Object dynamicMethod(int method);
}
