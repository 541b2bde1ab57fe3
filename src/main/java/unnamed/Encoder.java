package unnamed;

/**
 * Writes primitive values of a serialized value, and gives the encoders of a structure's elements.
 */
public interface Encoder {
    /**
     * Writes a string value; writeInt and writeLong write the numeric primitives.
     */
    void encodeString(String value);

    void writeInt(int value);

    void writeLong(long value);

    /** The encoder for the element at index of a structure with this descriptor. */
    Encoder encodeElement(SerialDescriptor descriptor, int index);
}
