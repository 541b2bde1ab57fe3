package unnamed;

/**
 * Writes values of a type to an encoder and reads them back from a decoder, as its descriptor
 * describes. Implementations override one name of each pair (read or deserialize, write or
 * serialize); the other forwards to it.
 */
public interface Serializer<T> {
    SerialDescriptor getDescriptor();

    /**
     * If an implementation overrides neither read nor deserialize, the two defaults call each
     * other until the stack overflows.
     */
    default T read(CursorUtils decoder) {
        return deserialize(decoder);
    }

    default T deserialize(CursorUtils decoder) {
        return read(decoder);
    }

    /**
     * The same rule applies here: override write or serialize, or the pair recurses.
     */
    default void write(Encoder encoder, T value) {
        serialize(encoder, value);
    }

    default void serialize(Encoder encoder, T value) {
        write(encoder, value);
    }
}
