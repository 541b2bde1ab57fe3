package unnamed;

/** The string field type. */
public final class StringFieldType extends FieldType {
    /**
     * Package-private, so instances are made only within this package.
     */
    StringFieldType() {
    }
}
