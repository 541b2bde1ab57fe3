package unnamed;

public class ValueBuffer extends DecoderInputBuffer {
    public long timestamp;

    public ValueBuffer() {
        // DecoderInputBuffer receives 1 and 0. timestamp starts at 0 until it is assigned.
        super(1, 0);
    }
}
