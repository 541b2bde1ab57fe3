/*
 * Holds a lite message with an enabled flag, an items list and a name, tracked by a presence
 * bitmask. One shared default instance is built and registered when the class loads, and
 * dynamicMethod answers framework requests from it.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private ProtoList items_;
    private String name_;

    static {
        ConfigMessage message = new ConfigMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, message);
    }

    public ConfigMessage() {
        ProtoList protoList = ProtoDefaults.EMPTY_LIST;
        this.items_ = protoList;
        this.name_ = "";
    }

    /**
     * Sets bit 2 of bitField0_ to mark enabled as present, leaving other bits untouched, then
     * stores the value.
     */
    public static void setEnabled(ConfigMessage message, boolean enabled) {
        message.bitField0_ |= 2;
        message.enabled_ = enabled;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i minus one: 1 returns the byte 1, 3 the message info, 4 a new instance, 5
        // a builder, 6 the default instance; 2 and any other code fall to default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = ProtoMarker.class;
                objArr[3] = "";
                objArr[4] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
