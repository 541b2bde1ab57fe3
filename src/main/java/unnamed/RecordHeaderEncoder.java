/*
 * Writes a RecordHeader to an ObjectEncoderContext as two named fields, eventsDroppedCount then
 * reason, using descriptors created once and shared.
 */
package unnamed;

import java.io.IOException;

/** Writes a RecordHeader as its named fields. */
public final class RecordHeaderEncoder implements ObjectEncoder {
    public static final RecordHeaderEncoder INSTANCE = new RecordHeaderEncoder();
    public static final FieldDescriptor eventsDroppedCountDescriptor = FieldDescriptor.of("eventsDroppedCount");
    public static final FieldDescriptor reasonDescriptor = FieldDescriptor.of("reason");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException for any other value or context type.
        RecordHeader v = (RecordHeader) value;
        ObjectEncoderContext out = (ObjectEncoderContext) context;
        out.add(eventsDroppedCountDescriptor, v.eventsDroppedCount);
        out.add(reasonDescriptor, v.reason);
    }
}
