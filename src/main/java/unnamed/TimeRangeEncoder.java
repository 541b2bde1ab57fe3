/*
 * Encodes a TimeSpan as two protobuf-annotated fields through one shared stateless INSTANCE:
 * startMs with tag 1 and endMs with tag 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
	public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
	public static final FieldDescriptor START_MS_DESCRIPTOR;
	public static final FieldDescriptor END_MS_DESCRIPTOR;

	static {
		ProtobufAnnotationImpl startTag = new ProtobufAnnotationImpl(1);
		HashMap startProperties = new HashMap<>();
		// Each property map is keyed by TimeRange.class and copied into an unmodifiable map, so
		// later changes to the local map cannot reach the descriptor.
		startProperties.put(TimeRange.class, startTag);
		START_MS_DESCRIPTOR = new FieldDescriptor("startMs",
				Collections.unmodifiableMap(new HashMap<>(startProperties)));
		ProtobufAnnotationImpl endTag = new ProtobufAnnotationImpl(2);
		HashMap endProperties = new HashMap<>();
		endProperties.put(TimeRange.class, endTag);
		END_MS_DESCRIPTOR = new FieldDescriptor("endMs",
				Collections.unmodifiableMap(new HashMap<>(endProperties)));
	}

	@Override
    public final void encode(Object value, Object encoder) throws IOException {
        // value must be a TimeSpan and encoder an ObjectEncoderContext; anything else throws
        // ClassCastException before a field is written.
        TimeSpan span = (TimeSpan) value;
        ObjectEncoderContext output = (ObjectEncoderContext) encoder;
        output.add(START_MS_DESCRIPTOR, span.startMs);
        output.add(END_MS_DESCRIPTOR, span.endMs);
    }
}
