/*
 * Encodes and decodes a repeated field, with valueCodec handling each element. serialize asks the
 * subclass for the size and an iterator, opens a collection of that size, writes each element by
 * index and closes it. readElement decodes one element at a given index and passes it to
 * setRepeatedValue.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class RepeatedFieldCodec extends FieldCodec {
    public final KSerializer valueCodec;

    public RepeatedFieldCodec(KSerializer serializer) {
        this.valueCodec = serializer;
    }

    public abstract void setRepeatedValue(Object obj, int i, Object obj2);

    @Override
    public void serialize(Encoder messageWriter, Object obj) {
        int size = collectionSize(obj);
        SerialDescriptor descriptor = getDescriptor();
        // The getClass call throws a NullPointerException early when the descriptor is null.
        descriptor.getClass();
        CompositeEncoder beginCollection = messageWriter.beginCollection(descriptor, size);
        Iterator iterator = iterate(obj);
        // The loop runs size times and never checks hasNext, so the iterator must yield at least
        // collectionSize elements.
        for (int i = 0; i < size; i++) {
            beginCollection.encodeSerializableElement(getDescriptor(), i, this.valueCodec, iterator.next());
        }
        beginCollection.endStructure(descriptor);
    }

    @Override
    public void readElement(CompositeDecoder messageReader, int i, Object obj) {
        setRepeatedValue(obj, i, messageReader.decodeSerializableElement(getDescriptor(), i, this.valueCodec, null));
    }
}
