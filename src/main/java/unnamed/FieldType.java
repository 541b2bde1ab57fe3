package unnamed;

/** Wire type of a protobuf field. */
public class FieldType {
    /**
     * One shared instance of each wire type.
     */
    public static final StringFieldType STRING = new StringFieldType();
    public static final BytesFieldType BYTES = new BytesFieldType();
}
