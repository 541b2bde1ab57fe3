package unnamed;

/** Reads protobuf-encoded input. */
public abstract class CodedReader {
    /** Bytes read since the start. */
    public abstract int getPosition();

    /** Limits reading to byteLimit more bytes; returns the old limit. */
    public abstract int pushLimit(int byteLimit) throws ProtoException;
}
