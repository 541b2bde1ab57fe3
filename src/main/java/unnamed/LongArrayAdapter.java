/*
 * Adapts a LongArrayHolder to ArrayCodec's collection protocol. Decoding reads long elements one
 * by one into a growable LongArrayBuilder, and encoding writes the holder's values out by index.
 * The size comes from the wrapped array's length, and DEFAULT uses the Serializers.LONG element
 * serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public final class LongArrayAdapter extends ArrayCodec {

  public static final LongArrayAdapter DEFAULT = new LongArrayAdapter(Serializers.LONG);

  public LongArrayAdapter(final KSerializer<Long> element) {
    super(element);
  }

  @Override
  public int collectionSize(final Object collection) {
    return ((LongArrayHolder) collection).values.length;
  }

  @Override
  public ArrayBuilder<Long> toBuilder(final Object collection) {
    final long[] values = ((LongArrayHolder) collection).values;
    final LongArrayBuilder builder = new LongArrayBuilder();
    // The builder adopts the existing array as its buffer, with position at its end, so decoded
    // elements append after the current values; ensureCapacity(10) is then called before any
    // append is made.
    builder.buffer = values;
    builder.position = values.length;
    builder.ensureCapacity(10);
    return builder;
  }

  @Override
  public ArrayHolder<Long> createBuilder() {
    return new LongArrayHolder(new long[0]);
  }

  @Override
  public void readElement(final CompositeDecoder decoder, final int index, final Object builder) {
    final LongArrayBuilder longBuilder = (LongArrayBuilder) builder;
    final long value = decoder.decodeLongElement(descriptor, index);
    // Capacity is ensured before each store, which then advances position by one.
    ArrayBuilder.ensureDefaultCapacity(longBuilder);
    longBuilder.buffer[longBuilder.position++] = value;
  }

  @Override
  public void writeContents(final CompositeEncoder encoder, final Object collection, final int size) {
    final long[] values = ((LongArrayHolder) collection).values;
    if (encoder == null) throw new NullPointerException();
    // Only the first size entries are written, and i serves as both the element index and the
    // array index.
    for (int i = 0; i < size; ++i) {
      encoder.encodeLongElement(descriptor, i, values[i]);
    }
  }
}
