/*
 * Resolves the protobuf ExtensionRegistry class once, when the class loads. The field stays null
 * when that class is absent, so readers must handle null.
 */
package unnamed;

public abstract class ProtobufRegistryLookup {
    public static final Class protobufRegistryClass;

    static {
        Class cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
        }
        protobufRegistryClass = cls;
    }
}
