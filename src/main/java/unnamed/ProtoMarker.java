/*
 * Defines a lite protobuf message with flags, value and text fields, whose single default instance
 * is built and registered once in the static block.
 */
package unnamed;

public final class ProtoMarker extends GeneratedMessageLite {
    private static final ProtoMarker defaultInstance;
    private int flags;
    private int value;
    private String text = "";

    static {
        ProtoMarker protoMarker = new ProtoMarker();
        defaultInstance = protoMarker;

        GeneratedMessageLite.registerDefaultInstance(ProtoMarker.class, protoMarker);
    }

    // Answers the message runtime's numbered requests (init check, schema, new instance, builder, default instance)
    @Override
    public final Object dynamicMethod(int method) {
        // Requests are numbered from 1. So method 1 maps to case 0 and answers 1. Method 2 maps to
        // case 1, which has no arm, so it reaches the default and throw null raises a
        // NullPointerException.
        int ordinal = method - 1;
        return switch (ordinal) {
            case 0 ->
                (byte) 1;

            case 2 ->
                new RawMessageInfo(defaultInstance, "", new Object[]{"", "", FieldCheck.verifier, ""});

            case 3 ->
                new ProtoMarker();

            case 4 ->
                new ProtoBuilder(defaultInstance);

            case 5 ->
                defaultInstance;
            default ->
                throw null;
        };
    }
}
