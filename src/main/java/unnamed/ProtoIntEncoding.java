package unnamed;

/** How a protobuf integer field is written. */
public enum ProtoIntEncoding {
    /**
     * These follow protobuf's wire forms: DEFAULT is varint, SIGNED is zigzag and FIXED is
     * fixed-width.
     */
    DEFAULT,
    SIGNED,
    FIXED
}
