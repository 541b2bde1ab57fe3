/*
 * Serializes int arrays held in IntArrayValue through kotlinx.serialization, one int element per
 * index. Decoding goes through an IntArrayBuilder: toBuilder wraps an existing array, and
 * readElement appends each decoded int at the builder's position. Encoding writes the values in
 * index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class IntArrayCodec extends ArrayCodec {
    public static final IntArrayCodec INSTANCE = new IntArrayCodec(IntElementCodec.INSTANCE);

    @Override
    public final int collectionSize(Object obj) {
        IntArrayValue collection = (IntArrayValue) obj;
        return collection.storage.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        int value = decoder.decodeIntElement(this.descriptor, i);
        // Runs before each append; position then moves up by one, so three reads fill indices 0, 1
        // and 2.
        ArrayBuilder.ensureDefaultCapacity(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        IntArrayValue collection = (IntArrayValue) obj;
        int[] values = collection.storage;
        IntArrayBuilder builder = new IntArrayBuilder();
        builder.buffer = values;
        // Position starts at the existing length, so later reads append after the current values
        // instead of overwriting them.
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object createBuilder() {
        int[] values = new int[0];
        return new IntArrayValue(values);
    }

    @Override
    public final void writeContents(CompositeEncoder encoder, Object obj, int i) {
        IntArrayValue collection = (IntArrayValue) obj;
        int[] values = collection.storage;
        // Writes only the first i entries, where i comes from the caller rather than from the
        // array length.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeIntElement(this.descriptor, i2, values[i2]);
        }
    }

    public IntArrayCodec(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }
}
