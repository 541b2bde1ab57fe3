package unnamed;

public class ValueBuffer extends BufferBase {
    public long timestamp;

    public ValueBuffer() {
        // BufferBase receives 1 and 0. timestamp starts at 0 until it is assigned.
        super(1, 0);
    }
}
