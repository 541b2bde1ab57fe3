package unnamed;

import java.util.Iterator;

public abstract class RepeatedFieldCodec extends FieldCodec {
    public final Serializer valueCodec;

    public RepeatedFieldCodec(Serializer serializer) {
        this.valueCodec = serializer;
    }

    public abstract void setRepeatedValue(Object obj, int i, Object obj2);

    @Override
    public void encode(MessageWriter messageWriter, Object obj) {
        // Writes exactly size(obj) elements from the iterator, so the two must agree; a shorter
        // iterator throws NoSuchElementException.
        int size = size(obj);
        SerialDescriptor descriptor = descriptor();
        descriptor.getClass();
        MessageWriter beginCollection = messageWriter.beginCollection(descriptor);
        Iterator iterator = iterator(obj);
        for (int i = 0; i < size; i++) {
            beginCollection.encodeElement(descriptor(), i, this.valueCodec, iterator.next());
        }
        beginCollection.endCollection(descriptor);
    }

    @Override
    public void decode(MessageReader messageReader, int i, Object obj) {
        // Decodes the single element at index i, with null as the previous value, and stores it
        // via setRepeatedValue.
        setRepeatedValue(obj, i, messageReader.decodeElement(descriptor(), i, this.valueCodec, null));
    }
}
