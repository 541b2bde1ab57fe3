/*
 * Extends the standard codec with two message classes, each written as a tag byte followed by a
 * one-element list holding its Boolean.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/** The wakelock channels' codec: the standard values plus ToggleMessage (129) and IsEnabledMessage (130) as one-element lists. */
public final class WakelockMessageCodec extends ValueCodec {
    @Override
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type == (byte) 129) {
            Object value = readValue(buffer);
            // A payload that isn't a list decodes to null instead of a message; an empty list
            // throws when its first element is read.
            return value instanceof List ? new ToggleMessage((Boolean) ((List) value).get(0)) : null;
        }
        if (type == (byte) 130) {
            Object value = readValue(buffer);
            return value instanceof List ? new IsEnabledMessage((Boolean) ((List) value).get(0)) : null;
        }
        // Every other tag falls through, so standard values still decode.
        return super.readValueOfType(type, buffer);
    }

    @Override
    public void writeValue(ByteArrayWriter out, Object value) {
        if (value instanceof ToggleMessage) {
            out.write(129);
            // The inner list goes back through writeValue, so it gets the standard list tag, a
            // size of 1 and then its Boolean or null tag.
            writeValue(out, Collections.singletonList(((ToggleMessage) value).enable));
        } else if (value instanceof IsEnabledMessage) {
            out.write(130);
            writeValue(out, Collections.singletonList(((IsEnabledMessage) value).enabled));
        } else {
            super.writeValue(out, value);
        }
    }
}
