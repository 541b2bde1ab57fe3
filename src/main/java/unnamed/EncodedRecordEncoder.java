/*
 * A stateless single instance that writes an EncodedRecord to the encoder context as two named
 * fields, using the shared descriptors.
 */
package unnamed;

import java.io.IOException;

/** Writes a EncodedRecord as its named fields. */
public final class EncodedRecordEncoder implements ObjectEncoder {
    public static final EncodedRecordEncoder INSTANCE = new EncodedRecordEncoder();
    public static final FieldDescriptor logSourceDescriptor = FieldDescriptor.of("logSource");
    public static final FieldDescriptor logEventDroppedDescriptor = FieldDescriptor.of("logEventDropped");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Any value other than an EncodedRecord fails here with a ClassCastException.
        EncodedRecord v = (EncodedRecord) value;
        ObjectEncoderContext out = (ObjectEncoderContext) context;
        // Fields go out in this order, and the list is written under the name logEventDropped, not
        // droppedEvents.
        out.add(logSourceDescriptor, v.logSource);
        out.add(logEventDroppedDescriptor, v.droppedEvents);
    }
}
