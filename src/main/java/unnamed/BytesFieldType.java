package unnamed;

/** The bytes field type. */
public final class BytesFieldType extends FieldType {
    /**
     * Package-private: only this package creates instances.
     */
    BytesFieldType() {
    }
}
