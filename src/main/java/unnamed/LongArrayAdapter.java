package unnamed;

public final class LongArrayAdapter extends ArrayCodec<Long, ArrayHolder<Long>, ArrayBuilder<Long>> {

  /**
   * Shared instance built on the standard long element serializer.
   */
  public static final LongArrayAdapter DEFAULT = new LongArrayAdapter(Serializers.LONG);

  public LongArrayAdapter(final Serializer<Long> element) {
    super(element);
  }

  @Override
  public int getSize2(final ArrayHolder<Long> collection) {
    return ((LongArrayHolder) collection).values.length;
  }

  @Override
  public ArrayBuilder<Long> toBuilder(final ArrayHolder<Long> collection) {
    final long[] values = ((LongArrayHolder) collection).values;
    final LongArrayBuilder builder = new LongArrayBuilder();
    // The builder takes the holder's own array, not a copy. Position is set at its end, so new
    // values follow the existing ones.
    builder.buffer = values;
    builder.position = values.length;
    builder.ensureCapacity(10);
    return builder;
  }

  @Override
  public ArrayHolder<Long> createBuilder() {
    // An empty array means a new collection starts with no elements.
    return new LongArrayHolder(new long[0]);
  }

  @Override
  public void readElement(final CursorUtils decoder, final int index, final ArrayBuilder<Long> builder) {
    final LongArrayBuilder longBuilder = (LongArrayBuilder) builder;
    final long value = decoder.decodeElement(descriptor, index).asLong();
    // Capacity is checked before the write, so position++ stays inside the buffer.
    ArrayBuilders.ensureCapacity(longBuilder);
    longBuilder.buffer[longBuilder.position++] = value;
  }

  @Override
  public void writeContents(final Encoder encoder, final ArrayHolder<Long> collection, final int size) {
    final long[] values = ((LongArrayHolder) collection).values;
    if (encoder == null) throw new NullPointerException();
    // Writes only the first size values, so size must not exceed values.length.
    for (int i = 0; i < size; ++i) {
      encoder.encodeElement(descriptor, i).writeLong(values[i]);
    }
  }
}
