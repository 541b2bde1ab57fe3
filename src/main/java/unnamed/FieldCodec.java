package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

/**
 * Serializer of a collection-like value: reads its elements into a builder, which then gives the
 * finished value.
 */
public abstract class FieldCodec implements KSerializer {
    /** Number of elements of the collection. */
    public abstract int collectionSize(Object collection);

    /** The collection's elements in order. */
    public abstract Iterator iterate(Object collection);

    /** A new, empty builder. */
    public abstract Object newInstance();

    /** Number of elements in the builder. */
    public abstract int getSize(Object builder);

    /** The finished value of the builder. */
    public abstract Object getBuilder(Object builder);

    /** A builder holding the collection's elements. */
    public abstract Object toBuilder(Object collection);

    /** Reads the element at index into the builder. */
    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    /** Reads a whole collection from the decoder. */
    public final Object readValue(Decoder decoder) {
        Object builder = newInstance();
        // Element indices are offset by the builder's starting size: start 0 and three elements
        // fill indices 0, 1, 2.
        int start = getSize(builder);
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder structure = decoder.beginStructure(descriptor);
        // In sequential mode the count comes first and elements follow in order with no indices.
        if (structure.decodeSequentially()) {
            int size = structure.decodeCollectionSize(descriptor);
            for (int i = 0; i < size; i++) {
                readElement(structure, start + i, builder);
            }
        } else {
            while (true) {
                // Otherwise the decoder names each element's index until it returns DECODE_DONE,
                // so elements may arrive out of order.
                int index = structure.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    break;
                }
                // The same start offset as the sequential path, so both modes write to the same
                // builder positions.
                readElement(structure, start + index, builder);
            }
        }
        // The structure is ended before the builder is finished, so the decoder is past the
        // collection when the value is returned.
        structure.endStructure(descriptor);
        return getBuilder(builder);
    }
}
