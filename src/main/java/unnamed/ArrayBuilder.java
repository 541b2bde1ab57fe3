package unnamed;

/**
 * Growable buffer of primitive values that an array serializer reads into; build gives the
 * finished array.
 */
public abstract class ArrayBuilder<T> {
    /** Number of values written. */
    public abstract int size();

    /** Grows the buffer to hold at least capacity values. */
    public abstract void ensureCapacity(int capacity);

    /** The finished array of the written values. */
    public abstract ArrayHolder<T> build();

    /** Makes room for one more value. */
    public static void ensureDefaultCapacity(ArrayBuilder builder) {
        // Asks for size plus one, so a builder holding 4 values grows to hold at least 5.
        builder.ensureCapacity(builder.size() + 1);
    }
}
